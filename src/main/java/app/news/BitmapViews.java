/*
 * Shows a bitmap in each given ImageView, sized to the display's width while keeping the bitmap's
 * aspect ratio.
 */
package app.news;

import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import app.base.NewsBaseActivity;

public final class BitmapViews {

    public static void fitImagesToWidth(NewsBaseActivity app, Bitmap bitmap, ImageView[] imageViews) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        double d = width;
        double d2 = height;
        double aspectRatio = d / d2;
        Display defaultDisplay = app.getWindowManager().getDefaultDisplay();
        // The height is the display width divided by the bitmap's width-to-height ratio. For
        // example, an 800×400 bitmap has a ratio of 2.0, so a display 1080 pixels wide gives a
        // height of 540.
        int targetHeight = (int) (((double) defaultDisplay.getWidth()) / aspectRatio);
        for (ImageView imageView : imageViews) {
            // Null entries in the array are skipped. Every other view is made visible, shown the
            // bitmap, and given the computed height.
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
                imageView.getLayoutParams().height = targetHeight;
            }
        }
    }
}
