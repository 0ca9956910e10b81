/*
 * Runs the eBill web view, which loads its page from the address in the session's Leon session
 * instead of through loadPage. onAllFeaturesDone sets up the shared EbillFlowController, an HTTP
 * client for PDF handling and a snapshot of the permissions response. configureWebView shows a
 * progress overlay and starts an overview fetch with a terms callback, while requestSingleSignOn
 * posts the single sign-on request. loadSessionUrl hides the overlay and loads the session address
 * once. Back, home and close do not simply finish: each shows the overlay and fetches counters,
 * and the shared closeCallback handles the result.
 */
package com.albedor.android.mbanking.feature.payments.zenrenex.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import base.BaseApplication;
import app.base.BaseWebActivity;
import app.base.ConfigFlags;
import app.base.PdfWebViewClient;
import app.base.SessionAccessor;
import app.common.SessionDataAccessor;
import app.zenrenex.CountersCallback;
import app.zenrenex.EbillChildWindowClient;
import app.zenrenex.EbillDownloadListener;
import app.zenrenex.EbillErrorHandler;
import app.zenrenex.EbillTermsCallback;
import app.network2.UrlConnectionHttpClient;
import app.resources.ActivityLayoutIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.payments.results.WebNavigationHandler;

import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.payments.zenrenex.model.leon.SingleSignOnEbillResponse;

import java.util.List;

import app.zenrenex.leon.EbillFlowController;
import app.zenrenex.leon.PermissionLoadCallback;
import app.zenrenex.leon.SsoSessionCallback;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings({"PMD.TooManyMethods", "PMD.GodClass", "PMD.CyclomaticComplexity"})
public class LeonZenreNexActivity extends BaseWebActivity {

  public WebNavigationHandler navigationHelper;
  public EbillFlowController leonService;
  public UrlConnectionHttpClient requestHandler;
  public boolean sessionUrlPending = true;
  public PermissionAndDefaultResponse permissionResponse;
  // One callback instance is shared by the back-press path and the home/close menu path.
  public final CountersCallback closeCallback = new CountersCallback(this, this);

  // Gives helpers outside this class access to the web view.
  public static WebView getWebView(LeonZenreNexActivity activity) {
    return activity.webView;
  }

  @Override
  public final String getFeatureName() {
    return Feature.zenreNex.featureName;
  }

  @Override
  public final String getFeatureKey() {
    return Feature.payments.featureName;
  }

  @Override
  public final boolean hasToolbar() {
    return false;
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
  public final boolean isDisplayHomeAsUp() {
    return true;
  }

  @Override
  public final int getTitleResId() {
    return StringIds.zenrenex_web_view;
  }

  // Returns the Leon session address, or an empty string when there is no session or the session
  // has no Leon part.
  @Override
  public final String getUrl() {
    String url = "";
    Session s = SessionAccessor.getSession();
    if (s != null && s.getLeonSession() != null) {
      url = s.getLeonSession().url;
    }
    return url;
  }

  // Creates the process-wide EbillFlowController only if none exists yet, so every eBill screen
  // shares one instance. The client kept in requestHandler is handed to PdfWebViewClient in
  // getExtraItems. The permissions response is read once here and later decides the flag sent with
  // the counters fetch.
  @Override
  public final void onAllFeaturesDone(Bundle savedInstanceState) {
    super.onAllFeaturesDone(savedInstanceState);
    if (EbillFlowController.instance == null) {
      EbillFlowController.instance = new EbillFlowController();
    }
    leonService = EbillFlowController.instance;
    requestHandler = new UrlConnectionHttpClient(HttpConfiguration
        .fromConfig(BaseApplication.getInstance()
            .getConfig().getConfig("http.zenrenex")), null, null);
    permissionResponse = SessionDataAccessor.getPermissionsResponse();
  }

  // Runs the base reload and then also reloads the web view directly, when there is one.
  @Override
  public final void reloadWebView() {
    super.reloadWebView();
    if (webView != null) {
      webView.reload();
    }
  }

  @Override
  public final int getWebViewId() {
    return StringIds2.zenrenex_title;
  }

  // The overlay stays visible until loadSessionUrl hides it. Multiple windows are enabled together
  // with the EbillChildWindowClient from createWebChromeClient, and downloads go to
  // EbillDownloadListener.
  @Override
  public final void configureWebView() {
    super.configureWebView();
    setViewVisibility(true, ViewIds.progress_overlay);
    EbillTermsCallback termsCallback = new EbillTermsCallback(this);
    BaseApplication.getInstance().getServiceConfig().authenticatedController
        .fetchOverview(this)
        .completeOrAttach(new PermissionLoadCallback(leonService, this, this, termsCallback));
    webView.getSettings().setSupportMultipleWindows(true);
    webView.setDownloadListener(new EbillDownloadListener(this));
  }

  @Override
  public final WebChromeClient createWebChromeClient() {
    return new EbillChildWindowClient(this);
  }

  // Left empty because the page is loaded by loadSessionUrl, once the session holds a Leon
  // address.
  @Override
  public final void loadPage() {
    // no-op
  }

  // Read from the configuration flag openLinksInExternalBrowser of the zenreNex group, so it can
  // change without code changes.
  @Override
  public final boolean opensLinksExternally() {
    return ConfigFlags.getConfigFlag("zenreNex", "openLinksInExternalBrowser");
  }

  @Override
  public final int getHomeIconResource() {
    return DrawableIds.ic_home;
  }

  @Override
  public final boolean isRefreshEnabled() {
    return false;
  }

  // Adds a PdfWebViewClient that uses requestHandler and the progress overlay to the base class's
  // extra items.
  @Override
  public final List getExtraItems() {
    List extraItems = super.getExtraItems();
    extraItems.add(new PdfWebViewClient(this, requestHandler, ViewIds.progress_overlay));
    return extraItems;
  }

  @Override
  public final boolean hasOptionsMenu() {
    return true;
  }

  @Override
  public final boolean hasTitle() {
    return false;
  }

  // Returns early until onPrepareOptionsMenu has created the handler. After that, back and forward
  // follow the web view history.
  @Override
  public final void updateNavigationButtons() {
    if (navigationHelper == null) {
      return;
    }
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

  // Posts the body built from the single sign-on mustache template, with no extra template data,
  // and parses the reply as SingleSignOnEbillResponse. The reply goes to SsoSessionCallback, which
  // is given the shared flow controller and an EbillErrorHandler.
  public final void requestSingleSignOn() {
    EbillErrorHandler errorHandler = new EbillErrorHandler(this);
    AuthenticatedController controller =
        BaseApplication.getInstance().getServiceConfig().authenticatedController;
    controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getSingleSignOnEbillUrl(),
        "single_sign_on_ebill_request.mustache", null, controller.httpClient, this,
        SingleSignOnEbillResponse.class).completeOrAttach(new SsoSessionCallback(leonService, this, this, errorHandler));
  }

  // The overlay is hidden on every call, but the page loads only the first time a Leon address is
  // present. If the session has no Leon session yet, the flag stays true, so a later call can
  // still load it.
  public final void loadSessionUrl() {
    setViewVisibility(false, ViewIds.progress_overlay);
    if (sessionUrlPending) {
      Session s = SessionAccessor.getSession();
      if (s != null && s.getLeonSession() != null) {
        String sessionUrl = s.getLeonSession().url;
        webView.loadUrl(sessionUrl);
        sessionUrlPending = false;
      }
    }
  }

  // For request code 1202, an OK result starts single sign-on and any other result closes the
  // screen. All other request codes go to the base class.
  @Override
  public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    if (requestCode == 1202) {
      if (resultCode == RESULT_OK) {
        requestSingleSignOn();
      } else {
        finish();
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  // Does not call the base back handling. The flag sent with the counters fetch is true only when
  // the eBill options hold a non-blank eBill id; for example, a blank id or missing options send
  // false.
  @Override
  public final void onBackPressed() {
    setViewVisibility(true, ViewIds.progress_overlay);
    AuthenticatedController controller =
        BaseApplication.getInstance().getServiceConfig().authenticatedController;
    PermissionAndDefaultResponse response = permissionResponse;
    boolean showTok = response != null && response.getEBillOptions() != null
        && StringUtils.isNotBlank(response.getEBillOptions().getEbillId());
    controller.fetchCounters(this, showTok).completeOrAttach(closeCallback);
  }

  // Rebuilt on each preparation, with back and forward disabled until updateNavigationButtons
  // reads the history.
  @Override
  public final boolean onPrepareOptionsMenu(Menu menu) {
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

  // Home and close behave like back: they show the overlay, fetch counters and hand the result to
  // closeCallback. Every other item goes to the navigation handler.
  @Override
  public final boolean handleMenuItem(final MenuItem item) {
    final boolean returnValue;
    final int id = item.getItemId();
    if (id == android.R.id.home || id == ViewIds.action_close) {
      setViewVisibility(true, ViewIds.progress_overlay);
      AuthenticatedController controller =
          BaseApplication.getInstance().getServiceConfig().authenticatedController;
      PermissionAndDefaultResponse response = permissionResponse;
      boolean showTok = response != null && response.getEBillOptions() != null
          && StringUtils.isNotBlank(response.getEBillOptions().getEbillId());
      controller.fetchCounters(this, showTok).completeOrAttach(closeCallback);
      returnValue = true;
    } else {
      returnValue = navigationHelper.handleMenuItem(item);
    }

    return returnValue;
  }
}
