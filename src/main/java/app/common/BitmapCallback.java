/*
 * Puts a downloaded Bitmap on the ImageView of the ImageRequest that created this callback.
 */
package app.common;

import android.graphics.Bitmap;

import com.google.common.util.concurrent.FutureCallback;

public final class BitmapCallback implements FutureCallback<Bitmap> {
    public final ImageRequest request;

    public BitmapCallback(ImageRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Throwable exception) {
        // A failed download leaves the image unchanged
    }

    @Override
    public void onSuccess(Bitmap result) {
        // BitmapDownloader returns null when it fails, and a null result leaves the view's current
        // image in place.
        if (result != null)
            this.request.imageView.setImageBitmap(result);
    }
}
