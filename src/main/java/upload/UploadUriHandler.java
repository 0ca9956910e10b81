/*
 * Reads an image upload request from a URI's query parameters and opens the image source dialog on
 * the web view activity with them.
 */
package upload;

import android.net.Uri;

import com.albedor.android.mbanking.feature.contovista.controller.ContovistaWebViewActivity;

import uri.UriHandler;

/**
 * Handler for upload image URIs.
 */
public final class UploadUriHandler implements UriHandler {

    private static final String TAG = UploadUriHandler.class.toString();

    public final ContovistaWebViewActivity activity;

    public UploadUriHandler(final ContovistaWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleUri(final Uri uri) {
        String.format("Parsing Uri [%s]", uri);
        // postUrl is decoded again after the query parameter is read. imageWidth and imageHeight
        // must be integers; a missing or non-numeric value makes parseInt throw before any dialog
        // opens.
        final String postUrl = Uri.decode(uri.getQueryParameter("postUrl"));
        final String params = uri.getQueryParameter("params");
        final int maxWidth = Integer.parseInt(uri.getQueryParameter("imageWidth"));
        final int maxHeight = Integer.parseInt(uri.getQueryParameter("imageHeight"));
        activity.showImageSourceDialog(postUrl, maxWidth, maxHeight, params);

    }
}
