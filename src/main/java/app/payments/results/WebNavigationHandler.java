package app.payments.results;

import android.view.MenuItem;
import android.webkit.WebView;

import app.base.BaseWebActivity;
import app.resources.ViewIds;

/**
 * Handler for navigation in the webview.
 */
public final class WebNavigationHandler {

    public MenuItem backItem;

    public MenuItem forwardItem;

    public final BaseWebActivity activity;

    public final WebView webView;

    /**
     * Constructor.
     *
     * @param activity the activity with the view
     * @param webView  the view to handle
     */
    public WebNavigationHandler(final BaseWebActivity activity, final WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Handle the menu item selection.
     *
     * @param item the item to handle
     * @return true if the item was handled by this handler, false otherwise
     */
    public boolean handleMenuItem(final MenuItem item) {
        final boolean handled;
        final int id = item.getItemId();
        if (id == ViewIds.menuClose || id == android.R.id.home) {
            // default
            activity.finish();
            handled = true;
        } else if (id == ViewIds.menuBack) {
            // back
            webView.goBack();
            final boolean back = webView.canGoBack();
            if (backItem != null) {
                backItem.setEnabled(back);
            }
            final boolean forward = webView.canGoForward();
            if (forwardItem != null) {
                forwardItem.setEnabled(forward);
            }
            handled = true;
        } else if (id == ViewIds.menuForward) {
            // forward
            webView.goForward();
            final boolean back = webView.canGoBack();
            if (backItem != null) {
                backItem.setEnabled(back);
            }
            final boolean forward = webView.canGoForward();
            if (forwardItem != null) {
                forwardItem.setEnabled(forward);
            }
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

}
