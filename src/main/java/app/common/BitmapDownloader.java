/*
 * Callable that opens the request's URL and decodes the response body into a Bitmap; it is the
 * work half of an ImageRequest.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

public final class BitmapDownloader implements Callable<Bitmap> {
    public final ImageRequest request;

    public BitmapDownloader(ImageRequest request) {
        this.request = request;
    }

    @Override
    public Bitmap call() {
        Bitmap bmp = null;

        // Failures yield no bitmap
        try (InputStream in = (new URL(request.url)).openStream()) {
            // decodeStream yields null when the data cannot be decoded as an image.
            // Try-with-resources closes the stream whether decoding succeeds or not, and only URL
            // and I/O errors are caught here.
            bmp = BitmapFactory.decodeStream(in);
        } catch (MalformedURLException e) {
        } catch (IOException e) {
        }

        return bmp;
    }

}
