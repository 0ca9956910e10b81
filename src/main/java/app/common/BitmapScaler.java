/*
 * Resizes a bitmap against the ImageView's measured size and sets it on the view. Both sides are
 * scaled by one ratio, so the aspect ratio is kept.
 */
package app.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.util.Pair;

public abstract class BitmapScaler {
    /**
     * A null bitmap leaves the view untouched. The view must already be measured: a measured size
     * of 0 gives a ratio of 0 and a target size of 0, which Bitmap.createScaledBitmap rejects.
     */
    public static void scaleToView(Bitmap bitmap, ImageView imageView) {
        if (bitmap != null) {
            Pair<Integer, Integer> bmSize = new Pair<>(bitmap.getWidth(), bitmap.getHeight());
            bitmap.getHeight();
            bitmap.getWidth();
            Pair<Integer, Integer> viewSize = new Pair<>(imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
            imageView.getMeasuredHeight();
            imageView.getMeasuredWidth();
            if (viewSize.first != null && viewSize.second != null && bmSize.first != null && bmSize.second != null) {
                double widthRatio = (double) viewSize.first / (double) bmSize.first;
                double heightRatio = (double) viewSize.second / (double) bmSize.second;
                // No scaling happens in three cases: the sizes already match, only the height
                // differs and the bitmap is taller than the view, or only the width differs and
                // the bitmap is wider.
                if (widthRatio != 1.0D || heightRatio != 1.0D)
                    if (widthRatio != 1.0D || bmSize.second <= viewSize.second)
                        if (bmSize.first > viewSize.first && heightRatio == 1.0D) {
                        } else if (widthRatio > heightRatio) {
                            // The larger ratio wins, so the result covers the view. For example, a
                            // 50x100 bitmap in a 200x200 view gives ratios 4 and 2 and becomes
                            // 200x400.
                            if (bmSize.first != null && bmSize.second != null) {
                                int width = ((int) Math.ceil(bmSize.first * widthRatio));
                                bitmap = Bitmap.createScaledBitmap(bitmap, width, (int) Math.ceil(bmSize.second * widthRatio), true);
                            }
                        } else if (bmSize.first != null && bmSize.second != null) {
                            // Equal ratios also land here. Math.ceil rounds fractional sizes up,
                            // so 3 scaled by 0.5 gives 2.
                            int width = ((int) Math.ceil(bmSize.first * heightRatio));
                            bitmap = Bitmap.createScaledBitmap(bitmap, width, (int) Math.ceil(bmSize.second * heightRatio), true);
                        }
            } else {
                bitmap = null;
            }
            imageView.setImageBitmap(bitmap);
        }
    }
}
