/*
 * Saves a splash image as a PNG named dynamicSplashImage. On success it saves the loaded bitmap;
 * on failure it saves the image decoded from cached response data carried by an
 * XmlSerializationException. The constructor ignores its activity argument.
 */
package app.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.common.ImageStorage;
import app.errors.ErrorHandler;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.girders.core.network.http.model.Response;
import com.albedor.android.girders.core.serialization.xml.XmlSerializationException;
import com.albedor.android.mbanking.feature.activation.ActivationWelcomeActivity;

/**
 * Callback for loading of splash image.
 *
 * @see ActivationWelcomeActivity
 */
public final class SplashImageCallback implements FutureCallback<Bitmap> {

    /**
     * Constructs {@link SplashImageCallback} object.
     */
    public SplashImageCallback(final ActivationWelcomeActivity activity) {

    }

    @Override
    public void onSuccess(final Bitmap result) {
        // A null result is skipped, so nothing is written.
        if (result != null) {
            ImageStorage.saveBitmapAsPng(result, "dynamicSplashImage");
        }
    }

    @Override
    public void onFailure(final Throwable t) {
        // Here the throwable itself is checked, not its cause, unlike showFallbackImage in
        // NewsBaseActivity.
        if (t instanceof XmlSerializationException) {
            final Response response = (Response) ((XmlSerializationException) t).getSerializedObject();
            final byte[] decodedStringBytes = response.getResponseData();
            // load bitmap from XML file cache
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding uses default options, so no density is set on the bitmap, unlike the news
            // fallback image.
            final Bitmap decodedResponse =
                    BitmapFactory.decodeByteArray(decodedStringBytes, 0, decodedStringBytes.length, options);
            ImageStorage.saveBitmapAsPng(decodedResponse, "dynamicSplashImage");
        } else {
            // Any other failure writes no image.
            String splashDir = SplashImageLoader.mbankingDir;
            int logLevel = ErrorHandler.logLevel;
        }
    }
}
