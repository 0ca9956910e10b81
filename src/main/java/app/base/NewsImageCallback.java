package app.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.mbanking.base.service.model.CorporateImage;
import com.albedor.android.mbanking.feature.news.controller.NewsActivity;

/**
 * Callback for loading of the corporate image. If loading is
 * successful newly loaded image is shown, otherwise fallback image is shown.
 *
 * @see NewsActivity#loadCorporateImage()
 */
public final class NewsImageCallback implements FutureCallback<CorporateImage> {

    public final NewsActivity activity;
    public final ImageView[] views;

    /**
     * Constructs {@link NewsImageCallback} object.
     */
    public NewsImageCallback(final NewsActivity activity, final ImageView[] imageViews) {
        this.activity = activity;
        views = imageViews;
    }

    @Override
    public void onSuccess(final CorporateImage result) {
        // The image value is expected as Base64 without line breaks.
        final byte[] decodedBytes = Base64.decode(result.getValue(), Base64.NO_WRAP);
        // BitmapFactory returns null when the bytes are not a decodable image.
        final Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        activity.imageLoader.fitImagesToWidth(activity, bitmap, views);
    }

    @Override
    public void onFailure(final Throwable t) {
        // The throwable is wrapped as the cause, so showFallbackImage can check it for
        // XmlSerializationException.
        activity.showFallbackImage(new RuntimeException(t), views);
    }
}
