package uri;

import android.net.Uri;

/**
 * Handles a URI a web page asks the app to open (e.g. the image upload request of a page).
 */
public interface UriHandler {

    void handleUri(Uri uri);
}
