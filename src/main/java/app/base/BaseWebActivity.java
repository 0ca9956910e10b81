package app.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Base of the screens that show a web page or local HTML in a WebView.
 * <p>
 * Once the feature's requirements are met, the views are set up (initViews, configureWebView)
 * and the page is loaded (loadPage).
 */
public abstract class BaseWebActivity extends BaseActivity {

    public WebView webView;

    /** Menu set through configureView; 0 if none. */
    public int configuredMenuId = 0;

    /**
     * Compiles the mustache template stored in the app's assets under the given name.
     */
    public static Template compileTemplate(final String templateAssetName) {
        try (Reader reader = new InputStreamReader(BaseApplication.getInstance().getAssets().open(templateAssetName),
                StandardCharsets.UTF_8)) {
            return Mustache.compiler().compile(reader);
        } catch (final IOException e) {
            throw new IllegalStateException("Template " + templateAssetName + " could not be read", e);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    // ---------------------------------------------------------------------------------------------
    // creation

    /**
     * Finds the WebView and configures it. A title text, when given, replaces the title.
     */
    @Override
    public void initViews() {
        super.initViews();
        webView = findViewById(getWebViewId());
        if (getTitleText() != null) {
            setTitle(getTitleText());
        }
        if (webView != null) {
            configureWebView();
        }
    }

    /**
     * Records the menu of the screen and, when it differs from the current one, sets the layout.
     * The header layout is not used by web screens.
     */
    public void configureView(final int layoutId, final int headerLayoutId, final int menuId, final int optionsMenuId) {
        configuredMenuId = menuId != 0 ? menuId : optionsMenuId;
        if (layoutId != 0 && layoutId != getLayoutResId()) {
            setContentView(layoutId);
        }
    }

    /**
     * Applies the JavaScript, DOM storage, zoom and cache settings and sets the clients.
     */
    public void configureWebView() {
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(isJavaScriptEnabled());
        settings.setDomStorageEnabled(isDomStorageEnabled());
        settings.setSupportZoom(isZoomEnabled());
        settings.setBuiltInZoomControls(isZoomEnabled());
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(isCachingEnabled() ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(createWebChromeClient());
    }

    public WebViewClient createWebViewClient() {
        return new BaseWebViewClient();
    }

    public WebChromeClient createWebChromeClient() {
        return new ChildWindowClient();
    }

    @Override
    public void setupContent() {
        super.setupContent();
        // after the screen's own onAllFeaturesDone, which may read what the page needs (its URL)
        new android.os.Handler(android.os.Looper.getMainLooper()).post(this::loadPage);
    }

    // ---------------------------------------------------------------------------------------------
    // loading

    /**
     * Loads getUrl, posting getPostData when there is any. Nothing is loaded without a URL.
     */
    public void loadPage() {
        final String url = getUrl();
        if (url == null || webView == null) {
            return;
        }
        final String postData = getPostData();
        if (postData != null) {
            webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
        } else {
            webView.loadUrl(url);
        }
    }

    public void reloadWebView() {
        webView.reload();
    }

    public String getUrl() {
        return null;
    }

    /**
     * @return the body to post to the URL, null to load it with GET
     */
    public String getPostData() {
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // layout, title and views

    @Override
    public int getLayoutResId() {
        return LayoutIds.activity_web_view;
    }

    public int getWebViewId() {
        return ViewIds.web_view;
    }

    /**
     * @return a title replacing the one of getTitleResId, null to keep that one
     */
    public String getTitleText() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    public int getSubtitleResId() {
        return 0;
    }

    public boolean isSubtitleEnabled() {
        return false;
    }

    public boolean hasTitle() {
        return true;
    }

    /**
     * @return the feature of the screen's details, null for none
     */
    public String getDetailsFeatureName() {
        return null;
    }

    public int getHomeTabId() {
        return 0;
    }

    /**
     * @return further items the screen adds to its menu
     */
    public List getExtraItems() {
        return new ArrayList();
    }

    // ---------------------------------------------------------------------------------------------
    // toolbar and menu

    @Override
    public int getMenuId() {
        return configuredMenuId;
    }

    public boolean hasOptionsMenu() {
        return true;
    }

    public boolean isNavigationEnabled() {
        return false;
    }

    public boolean isRefreshEnabled() {
        return false;
    }

    public boolean isPrintEnabled() {
        return false;
    }

    public boolean isShareEnabled() {
        return false;
    }

    public boolean isSearchEnabled() {
        return false;
    }

    public boolean isWebContentEnabled() {
        return true;
    }

    /**
     * Menu items go to handleMenuItem first, then to the feature's default handling (home).
     */
    @Override
    public boolean handleOptionsItem(final MenuItem item) {
        return handleMenuItem(item) || super.handleOptionsItem(item);
    }

    /**
     * @return true when the item was handled
     */
    public boolean handleMenuItem(final MenuItem item) {
        return false;
    }

    /**
     * Called when the web history may have changed, so back and forward items can follow it.
     */
    public void updateNavigationButtons() {
        // by default nothing is done.
    }

    // ---------------------------------------------------------------------------------------------
    // web settings and behaviour

    public boolean isJavaScriptEnabled() {
        return false;
    }

    public boolean isDomStorageEnabled() {
        return false;
    }

    public boolean isZoomEnabled() {
        return false;
    }

    public boolean isCachingEnabled() {
        return true;
    }

    public boolean isProgressHidden() {
        return false;
    }

    /**
     * @return true when links followed in the page open in the browser instead of the WebView
     */
    public boolean opensLinksExternally() {
        return false;
    }

    public boolean isAuthenticationRequired() {
        return false;
    }

    public boolean isLoginPossible() {
        return false;
    }

    // ---------------------------------------------------------------------------------------------
    // clients

    /**
     * Shows the progress while a page loads, updates the history buttons when it is loaded and
     * opens followed links in the browser when the screen asks for it.
     */
    public class BaseWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            if (opensLinksExternally()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (!isProgressHidden()) {
                setViewVisibility(true, ViewIds.web_progress_bar);
            }
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            setViewVisibility(false, ViewIds.web_progress_bar);
            updateNavigationButtons();
        }
    }

    /**
     * Chrome client of the web screens; screens that let pages open windows extend it.
     */
    public static class ChildWindowClient extends WebChromeClient {
    }
}
