package app.base;

import android.webkit.WebView;

/**
 * Interface that defines contract for loading of certain urls in web views.
 *
 */
public interface UrlHandler {
    /**
     * Handles loading of the given url.
     *
     * @param view webview used to open some link
     * @param url url to be handled
     * @return true if url has been processed by this class, otherwise false
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);

    /**
     * Determines if the url belongs to a pdf file or not.
     *
     * @param url         url of the potential pdf file
     * @return returns true if url is pdf file path, otherwise false
     */
    boolean isPdfUrl(String url);

}
