/*
 * Declares the view references of a card item: a constraint-layout container with a title, a
 * subtitle, a footer text and an icon. A subclass resolves these views and passes them to the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, ConstraintLayout container, TextView subtitleText,
      TextView footerText) {
    // Each reference is final and assigned once here, so the card's views stay fixed for the
    // binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.container = container;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
