package web;

/**
 * Told by a web client when a page or download starts and stops loading, so the screen can show
 * its loading indicator.
 */
public interface WebViewCallbacks {

    void setLoading(boolean loading);
}
