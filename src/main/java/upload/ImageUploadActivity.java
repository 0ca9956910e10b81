/*
 * Web activity that lets a page upload a picture. showImageSourceDialog stores the target URL,
 * size limits and params, then offers camera, gallery or cancel. The chosen image comes back in
 * onActivityResult, where it is shrunk to fit the limits, JPEG-encoded and submitted as an
 * UploadTask on the app's task runner. UploadCallback then reports the outcome. Each step tells
 * the page by calling its uploadState JavaScript function with a numeric code.
 */
package upload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import base.BaseApplication;
import app.base.BaseWebActivity;
import app.errors.ErrorHandler;
import app.resources.StringIds2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * An {@link Activity} for uploading image to server.
 */
public abstract class ImageUploadActivity extends BaseWebActivity {

    private static final String TAG = ImageUploadActivity.class.toString();

    public static final int RESULT_NONE = Activity.RESULT_CANCELED;

    /**
     * UploadTask reads postUrl and params when it runs, so they hold whatever the latest
     * showImageSourceDialog call stored.
     */
    public String postUrl;

    public int maxWidth;

    public int maxHeight;

    public String params;

    /**
     * One callback instance is shared by every upload this activity starts.
     */
    public final UploadCallback uploadCallback = new UploadCallback(this);

    /**
     * Both static getters return the same web view; UploadCallback uses them to post results to
     * the page.
     */
    public static WebView getWebView(final ImageUploadActivity activity) {
        return activity.webView;
    }

    public static WebView getWebViewAlias(final ImageUploadActivity activity) {
        return activity.webView;
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bitmap bitmap;
            // Codes 0 and 1 match ImageSourceListener. The camera result carries a small bitmap in
            // its extras under data, while the gallery result is decoded from its content URI.
            if (requestCode == 0) {
                bitmap = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == 1) {
                final Uri targetUri = data.getData();
                try {
                    bitmap = MediaStore.Images.Media
                            .getBitmap(getContentResolver(), targetUri);
                } catch (final IOException ioEx) {
                    // After a failed decode the error is reported and the method returns, so no
                    // upload starts and the page gets no uploadState call.
                    ErrorHandler.handleRuntimeException(this,
                            new RuntimeException(ioEx), "");
                    return;
                }
            } else {
                final RuntimeException e = new RuntimeException("The requestCode [" + requestCode + "] is not supported");
                ErrorHandler.handleRuntimeException(this, e, "");
                throw e;
            }
            // scale image if necessary
            if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
                // Each side is clamped on its own, not by a shared factor. With limits of
                // 1024x1024, a 3000x2000 image becomes 1024x1024 and an 800x2000 image becomes
                // 800x1024.
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.min(bitmap.getWidth(), maxWidth),
                        Math.min(bitmap.getHeight(), maxHeight), false);
            }

            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 is the top JPEG setting, and the whole encoded image is held in memory
            // as the upload body.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            final byte[] bytestream = stream.toByteArray();
            final UploadTask uploadTask = new UploadTask(this, bytestream);
            // The upload runs on the task runner. Code 902 is sent right after submitting, before
            // any result arrives.
            BaseApplication.getInstance().getTaskRunner().submit(uploadTask).addCallback(uploadCallback);
            webView.loadUrl("javascript:uploadState(902,'User starts upload.');");

        } else {
            // Any result other than OK, such as backing out of the camera or picker, reports code
            // 901.
            webView.loadUrl("javascript:uploadState(901,'User cancel upload.');");
        }
    }

    public final void showImageSourceDialog(final String url, final int maxWidth, final int maxHeight, final String params) {
        postUrl = url;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.params = params;

        final CharSequence[] items = {getText(StringIds2.imageSourceCamera), getText(StringIds2.imageSourceGallery),
                getText(StringIds2.imageSourceCancel)};

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getText(StringIds2.imageSourceTitle));
        builder.setItems(items, new ImageSourceListener(this));
        // The dialog is shown only while the activity is alive. Exceptions from showing it are
        // swallowed, and the page then gets no uploadState call.
        if (!isFinishing() && !isDestroyed()) {
            try {
                builder.show();
            } catch (final Exception e) {
                // ignore
            }
        }
    }
}
