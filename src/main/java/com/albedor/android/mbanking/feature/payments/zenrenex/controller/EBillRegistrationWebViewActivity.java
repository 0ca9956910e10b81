/*
 * Shows an eBill registration page in a web view with a toolbar, zoom and back/forward menu items.
 * The page address comes from the launching intent in onAllFeaturesDone and is loaded once by
 * loadPage. onPrepareOptionsMenu creates the navigation handler that handleMenuItem and
 * updateNavigationButtons then use, so the menu must be prepared before either does anything with
 * it.
 */
package com.albedor.android.mbanking.feature.payments.zenrenex.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import base.BaseApplication;
import app.base.BaseWebActivity;
import app.network2.UrlConnectionHttpClient;
import app.resources.ActivityLayoutIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.payments.results.WebNavigationHandler;

import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.mbanking.base.feature.model.Feature;

@SuppressWarnings("PMD.CommentRequired, PMD.MethodArgumentCouldBeFinal, PMD.VariableCouldBeFinal, PMD.SingularField")
public class EBillRegistrationWebViewActivity extends BaseWebActivity {
  /**
   * Stays true until loadPage has run once, so the start page loads a single time only.
   */
  public boolean urlPending = true;
  public String url;
  public WebNavigationHandler navigationHelper;

  static {
    EBillRegistrationWebViewActivity.class.toString();
  }

  @Override
  public final String getFeatureName() {
    return Feature.zenreNex.featureName;
  }

  @Override
  public final String getFeatureKey() {
    return Feature.payments.name();
  }

  @Override
  public final boolean hasToolbar() {
    return true;
  }

  @Override
  public final boolean isHomeButtonEnabled() {
    return true;
  }

  @Override
  public final boolean isProgressHidden() {
    return false;
  }

  @Override
  public final int getTitleResId() {
    return StringIds.zenrenex_web_view;
  }

  @Override
  public final String getUrl() {
    return url;
  }

  /**
   * Reads the start address from the "load_ebill_url" extra. Without extras, url stays null and
   * getUrl returns null.
   */
  @Override
  public final void onAllFeaturesDone(Bundle savedInstanceState) {
    super.onAllFeaturesDone(savedInstanceState);
    new UrlConnectionHttpClient(HttpConfiguration
        .fromConfig(BaseApplication.getInstance()
            .getConfig().getConfig("http.zenrenex")), null, null);
    Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    if (extras != null) {
      url = extras.getString("load_ebill_url");
    }
  }

  @Override
  public final int getWebViewId() {
    return StringIds2.zenrenex_title;
  }

  /**
   * Fits the page to the screen width and turns on pinch and built-in zoom controls. This only
   * happens when the base class has created the web view.
   */
  @Override
  public final void configureWebView() {
    super.configureWebView();
    if (webView != null) {
      webView.getSettings().setLoadWithOverviewMode(true);
      webView.getSettings().setUseWideViewPort(true);
      webView.getSettings().setSupportZoom(true);
      webView.getSettings().setBuiltInZoomControls(true);
    }
  }

  /**
   * The flag is cleared even on the first call, so reloads or later calls never load the start
   * page again.
   */
  @Override
  public final void loadPage() {
    if (urlPending) {
      webView.loadUrl(url);
    }
    urlPending = false;
  }

  @Override
  public final boolean opensLinksExternally() {
    return false;
  }

  @Override
  public final int getHomeIconResource() {
    return DrawableIds.ic_home;
  }

  @Override
  public final boolean isRefreshEnabled() {
    return false;
  }

  @Override
  public final boolean hasOptionsMenu() {
    return true;
  }

  @Override
  public final boolean hasTitle() {
    return true;
  }

  @Override
  public final boolean onPrepareOptionsMenu(Menu menu) {
    // A new handler is built each time the menu is prepared. Back and forward start disabled, and
    // updateNavigationButtons enables them from the web view history.
    navigationHelper = new WebNavigationHandler(this, webView);
    navigationHelper.backItem = menu.findItem(ViewIds.action_back);
    navigationHelper.forwardItem = menu.findItem(ViewIds.action_forward);
    MenuItem backItem = navigationHelper.backItem;
    if (backItem != null) {
      backItem.setEnabled(false);
    }
    MenuItem forwardItem = navigationHelper.forwardItem;
    if (forwardItem != null) {
      forwardItem.setEnabled(false);
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public final int getLayoutResId() {
    return ActivityLayoutIds.web_navigation;
  }

  /**
   * Passes every item to the handler built in onPrepareOptionsMenu, so this relies on the menu
   * having been prepared first.
   */
  @Override
  public final boolean handleMenuItem(final MenuItem item) {
    return navigationHelper.handleMenuItem(item);
  }

  /**
   * Does nothing until the menu has been prepared. After that it enables back and forward from the
   * web view history; for example, on the first page with no history, both stay disabled.
   */
  @Override
  public final void updateNavigationButtons() {
    if (navigationHelper != null) {
      boolean canGoBack = navigationHelper.webView.canGoBack();
      MenuItem backItem = navigationHelper.backItem;
      if (backItem != null) {
        backItem.setEnabled(canGoBack);
      }
      boolean canGoForward = navigationHelper.webView.canGoForward();
      MenuItem forwardItem = navigationHelper.forwardItem;
      if (forwardItem != null) {
        forwardItem.setEnabled(canGoForward);
      }
    }
  }
}
