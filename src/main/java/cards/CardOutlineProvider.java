/*
 * Supplies a rounded-rectangle outline that matches the image displayed inside a CardImageView,
 * not the whole view. The image size is the drawable's intrinsic size times the image matrix
 * scale. The radius is cornerRadius taken as a fraction of that width, or of the height when the
 * drawable is no wider than it is tall.
 */
package cards;

import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.albedor.android.mbanking.feature.cards.card_switcher.view.CardImageView;

/**
 * Outline provider that gives a {@link CardImageView} rounded corners around its scaled image.
 */
public final class CardOutlineProvider extends ViewOutlineProvider {
  public final float cornerRadius;

  public CardOutlineProvider(float cornerRadius) {
    this.cornerRadius = cornerRadius;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    // Other views, or a view with no drawable, leave the outline untouched.
    if (!(view instanceof CardImageView)) {
      return;
    }
    CardImageView mainView = (CardImageView) view;
    Drawable drawable = mainView.getDrawable();
    if (drawable == null) {
      return;
    }
    float[] imageValues = new float[9];
    mainView.getImageMatrix().getValues(imageValues);
    float scalex = imageValues[Matrix.MSCALE_X];
    float scaley = imageValues[Matrix.MSCALE_Y];
    float viewWidth = drawable.getIntrinsicWidth() * scalex;
    float viewHeight = drawable.getIntrinsicHeight() * scaley;
    float cornerRadius = this.cornerRadius * viewWidth;
    Drawable mainViewDrawable = mainView.getDrawable();
    if (mainViewDrawable != null) {
      if (mainViewDrawable.getMinimumWidth() <= mainViewDrawable.getMinimumHeight()) {
        cornerRadius = this.cornerRadius * viewHeight;
      }
    }
    // The outline is set only when the scaled image fits inside the view, and it is centred there.
    // For example, a 300-wide view showing a 200-wide image gives left = (300 - 200) / 2 = 50.
    if (mainView.getWidth() >= viewWidth && mainView.getHeight() >= viewHeight) {
      int left = (int) (mainView.getWidth() - viewWidth) / 2;
      int top = (int) (mainView.getHeight() - viewHeight) / 2;
      outline.setRoundRect(left, top, (int) (left + viewWidth), (int) (top + viewHeight), cornerRadius);
    }
  }
}
