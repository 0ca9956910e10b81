package app.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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
 * Once the feature's requirements are met, the create hooks run in this order: onActivityCreate,
 * readIntentExtras, initialize, onCreateScreen. Then the views are set up (initView, setUpScreen,
 * configureWebView) and the page is loaded (onPageContentReady, loadPage).
 * <p>
 * Screens name the same hook in several ways; each group of such names forms a chain in which a
 * hook by default returns or calls the next one, so overriding any name of a group takes effect:
 * <ul>
 * <li>layout: getLayoutId, getContentLayout, getContentResId, getWebLayoutId, getWebLayoutResId,
 * getWebViewLayout</li>
 * <li>loading: loadPage, loadContent, loadNewsContent, loadMarketInfo, loadPageUrl,
 * loadSelectedUrl, loadInitialUrl; the URL: getUrl, getUrlToLoad, getPageUrl</li>
 * <li>menu items: handleMenuItem, onMenuItemClicked</li>
 * <li>web history buttons: updateNavigationButtons, updateNavigationItems, updateMenuState,
 * updateMenuItems</li>
 * <li>home icon: getHomeIconResId, getHomeAsUpIndicator, getHomeIndicatorResource,
 * getNavigationIconRes</li>
 * <li>progress: isProgressShown, isProgressEnabled, hasProgressIndicator, showsProgress (and
 * isProgressHidden as their negation)</li>
 * <li>external links: opensLinksExternally, isExternalOpeningOfLinksSupported,
 * isExternalBrowserEnabled</li>
 * <li>zoom: isZoomEnabled, isZoomSupported; cache: isCachingEnabled, isCacheEnabled</li>
 * <li>title: getWebTitleResId, getTitleResource</li>
 * <li>toolbar: showsToolbar, hasActionBar; home button: isHomeEnabled, isHomeIconShown,
 * hasHomeButton, showsHomeButton, showsHomeAsUp; up button: isBackButtonVisible, isBackEnabled,
 * hasBackButton, showsBackButton</li>
 * <li>login: needsLogin, isLoginRequired, isAuthenticationRequired</li>
 * </ul>
 */
public abstract class BaseWebActivity extends BaseActivity {

    public WebView webView;

    /** Layout set through configureView when it differs from the one of getLayoutId; 0 if none. */
    public int configuredLayoutId = 0;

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

    @Override
    public void onAllFeaturesDone(final Bundle savedInstanceState) {
        onActivityCreate(savedInstanceState);
        readIntentExtras(savedInstanceState);
        initialize(savedInstanceState);
        onCreateScreen(savedInstanceState);
        super.onAllFeaturesDone(savedInstanceState);
    }

    public void onActivityCreate(final Bundle savedInstanceState) {
        // by default nothing is done.
    }

    public void readIntentExtras(final Bundle savedInstanceState) {
        // by default nothing is done.
    }

    public void initialize(final Bundle savedInstanceState) {
        // by default nothing is done.
    }

    public void onCreateScreen(final Bundle savedInstanceState) {
        // by default nothing is done.
    }

    @Override
    public void initViews() {
        super.initViews();
        initView();
    }

    public void initView() {
        setUpScreen();
    }

    /**
     * Finds the WebView and configures it. A title text, when given, replaces the title.
     */
    public void setUpScreen() {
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
            configuredLayoutId = layoutId;
            setContentView(layoutId);
        }
    }

    public void setUpLayout(final int layoutId, final int headerLayoutId, final int menuId, final int optionsMenuId) {
        configureView(layoutId, headerLayoutId, menuId, optionsMenuId);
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
        new android.os.Handler(android.os.Looper.getMainLooper()).post(this::onPageContentReady);
    }

    /**
     * Called once the views are set up and the screen is created; loads the page.
     */
    public void onPageContentReady() {
        loadPage();
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();
        onScreenResumed();
    }

    public void onScreenResumed() {
        // by default nothing is done.
    }

    // ---------------------------------------------------------------------------------------------
    // loading

    public void loadPage() {
        loadContent();
    }

    public void loadContent() {
        loadNewsContent();
    }

    public void loadNewsContent() {
        loadMarketInfo();
    }

    public void loadMarketInfo() {
        loadPageUrl();
    }

    public void loadPageUrl() {
        loadSelectedUrl();
    }

    public void loadSelectedUrl() {
        loadInitialUrl();
    }

    /**
     * Loads getUrl, posting getPostData when there is any. Nothing is loaded without a URL.
     */
    public void loadInitialUrl() {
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
        return getUrlToLoad();
    }

    public String getUrlToLoad() {
        return getPageUrl();
    }

    public String getPageUrl() {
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
        return getLayoutId();
    }

    @Override
    public int getLayoutId() {
        return configuredLayoutId != 0 ? configuredLayoutId : getContentLayout();
    }

    public int getContentLayout() {
        return getContentResId();
    }

    public int getContentResId() {
        return getWebLayoutId();
    }

    public int getWebLayoutId() {
        return getWebLayoutResId();
    }

    public int getWebLayoutResId() {
        return getWebViewLayout();
    }

    public int getWebViewLayout() {
        return LayoutIds.activity_web_view;
    }

    public int getWebViewId() {
        return ViewIds.web_view;
    }

    @Override
    public int getTitleResId() {
        final int titleResId = getWebTitleResId();
        return titleResId != 0 ? titleResId : super.getTitleResId();
    }

    public int getWebTitleResId() {
        return getTitleResource();
    }

    public int getTitleResource() {
        return 0;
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

    public boolean isTitleVisible() {
        return hasTitle();
    }

    public boolean hasTitle() {
        return true;
    }

    public String getDetailsFeatureName() {
        return getFeatureName();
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
    public boolean hasToolbar() {
        return showsToolbar();
    }

    public boolean showsToolbar() {
        return hasActionBar();
    }

    public boolean hasActionBar() {
        return true;
    }

    @Override
    public int getHomeIconResource() {
        return getHomeIconResId();
    }

    public int getHomeIconResId() {
        return getHomeAsUpIndicator();
    }

    public int getHomeAsUpIndicator() {
        return getHomeIndicatorResource();
    }

    public int getHomeIndicatorResource() {
        return getNavigationIconRes();
    }

    public int getNavigationIconRes() {
        return 0;
    }

    @Override
    public boolean isHomeButtonEnabled() {
        return isHomeEnabled();
    }

    public boolean isHomeEnabled() {
        return isHomeIconShown();
    }

    public boolean isHomeIconShown() {
        return hasHomeButton();
    }

    public boolean hasHomeButton() {
        return showsHomeButton();
    }

    public boolean showsHomeButton() {
        return showsHomeAsUp();
    }

    public boolean showsHomeAsUp() {
        return true;
    }

    @Override
    public boolean isDisplayHomeAsUp() {
        return isBackButtonVisible();
    }

    public boolean isBackButtonVisible() {
        return isBackEnabled();
    }

    public boolean isBackEnabled() {
        return hasBackButton();
    }

    public boolean hasBackButton() {
        return showsBackButton();
    }

    public boolean showsBackButton() {
        return true;
    }

    @Override
    public boolean isLogoShown() {
        return isLogoInActionBar();
    }

    public boolean isLogoInActionBar() {
        return false;
    }

    @Override
    public int getMenuResId() {
        return configuredMenuId;
    }

    public boolean hasOptionsMenu() {
        return true;
    }

    public boolean hasNavigationMenu() {
        return isNavigationVisible();
    }

    public boolean isNavigationVisible() {
        return isNavigationEnabled();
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
        return showsShareAction();
    }

    public boolean showsShareAction() {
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

    public boolean handleMenuItem(final MenuItem item) {
        return onMenuItemClicked(item);
    }

    /**
     * @return true when the item was handled
     */
    public boolean onMenuItemClicked(final MenuItem item) {
        return false;
    }

    /**
     * Called when the web history may have changed, so back and forward items can follow it.
     */
    public void updateNavigationButtons() {
        updateNavigationItems();
    }

    public void updateNavigationItems() {
        updateMenuState();
    }

    public void updateMenuState() {
        updateMenuItems();
    }

    public void updateMenuItems() {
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
        return isZoomSupported();
    }

    public boolean isZoomSupported() {
        return false;
    }

    public boolean isCachingEnabled() {
        return isCacheEnabled();
    }

    public boolean isCacheEnabled() {
        return true;
    }

    public boolean isProgressHidden() {
        return !isProgressShown();
    }

    public boolean isProgressShown() {
        return isProgressEnabled();
    }

    public boolean isProgressEnabled() {
        return hasProgressIndicator();
    }

    public boolean hasProgressIndicator() {
        return showsProgress();
    }

    public boolean showsProgress() {
        return true;
    }

    /**
     * @return true when links followed in the page open in the browser instead of the WebView
     */
    public boolean opensLinksExternally() {
        return isExternalOpeningOfLinksSupported();
    }

    public boolean isExternalOpeningOfLinksSupported() {
        return isExternalBrowserEnabled();
    }

    public boolean isExternalBrowserEnabled() {
        return false;
    }

    public boolean needsLogin() {
        return isLoginRequired();
    }

    public boolean isLoginRequired() {
        return isAuthenticationRequired();
    }

    public boolean isAuthenticationRequired() {
        return false;
    }

    public boolean isLoginPossible() {
        return needsLogin();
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
