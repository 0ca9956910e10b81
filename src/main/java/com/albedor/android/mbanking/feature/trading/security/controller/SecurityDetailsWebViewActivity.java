/*
 * Shows a security detail page in a web view with back and forward menu actions. readIntentExtras
 * takes the page address from the launching intent. loadPage loads it only if it passes the https
 * and URL-pattern check, and otherwise shows a message that closes the screen. The menu items are
 * enabled from the web view's history. The toolbar, home button, navigation and refresh are
 * switched on, while zoom and the progress indicator are off.
 */
package com.albedor.android.mbanking.feature.trading.security.controller;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.util.PatternsCompat;

import app.base.BaseWebActivity;
import app.common2.AlertDialogs;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.trading.SecurityDetailsTouchListener;

import com.albedor.android.mbanking.base.feature.model.Feature;

import org.apache.commons.lang3.StringUtils;

public class SecurityDetailsWebViewActivity extends BaseWebActivity {

  /**
   * Null when the intent carries no extras or no such key; loadPage then takes the error branch.
   */
  public String selectedUrl;
  public MenuItem backMenuItem;
  public MenuItem forwardMenuItem;

  /**
   * Attached to the web view only after a page passes the address check in loadPage.
   */
  public final SecurityDetailsTouchListener touchListener = new SecurityDetailsTouchListener(this);

  @Override
  public final String getFeatureName() {
    return Feature.lordeRel.featureName;
  }

  @Override
  public final String getFeatureKey() {
    return Feature.trading.name();
  }

  @Override
  public final boolean isHomeButtonEnabled() {
    return true;
  }

  @Override
  public final boolean isDisplayHomeAsUp() {
    return true;
  }

  @Override
  public final boolean hasToolbar() {
    return true;
  }

  public final int getWebLayoutResId() {
    return LayoutIds.security_details_web_view;
  }

  @Override
  public final String getUrl() {
    return selectedUrl;
  }

  @Override
  public final void readIntentExtras(Bundle savedInstanceState) {
    super.readIntentExtras(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      selectedUrl = extras.getString("selected_search_item_url");
    }
  }

  @Override
  public final int getSubtitleResId() {
    return StringIds.security_details_subtitle;
  }

  @Override
  public final boolean isProgressHidden() {
    return true;
  }

  @Override
  public final int getLayoutResId() {
    return DrawableIds.trading_content;
  }

  @Override
  public final void loadPage() {
    String url = this.selectedUrl;
    // only secure, well-formed web addresses are loaded
    if (StringUtils.isNotBlank(url) && url.startsWith("https://")
        && PatternsCompat.WEB_URL.matcher(url).matches()) {
      webView.loadUrl(this.selectedUrl);
      webView.setOnTouchListener(touchListener);
    } else {
      String message = getString(StringIds.invalid_url_message);
      AlertDialogs.showMessageWithCallback(this, message, this::finish);
    }
  }


  @Override
  public final boolean isZoomEnabled() {
    return false;
  }


  @Override
  public final boolean isNavigationEnabled() {
    return true;
  }

  @Override
  public final boolean isRefreshEnabled() {
    return true;
  }


  @Override
  public final void updateNavigationButtons() {
    // The null checks cover calls made before onPrepareOptionsMenu has found the items.
    if (backMenuItem != null) {
      backMenuItem.setEnabled(webView.canGoBack());
    }
    if (forwardMenuItem != null) {
      forwardMenuItem.setEnabled(webView.canGoForward());
    }
  }

  @Override
  public final boolean onPrepareOptionsMenu(Menu menu) {
    backMenuItem = menu.findItem(ViewIds.menu_back);
    forwardMenuItem = menu.findItem(ViewIds.menu_forward);
    // Each menu preparation disables both items; updateNavigationButtons later enables them from
    // the web view's history.
    backMenuItem.setEnabled(false);
    forwardMenuItem.setEnabled(false);

    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public final int getMenuId() {
    return MenuIds.web_navigation;
  }

  @Override
  public final boolean handleOptionsItem(MenuItem item) {
    int id = item.getItemId();
    // The toolbar home arrow and the close item both leave the screen.
    if (id == android.R.id.home || id == ViewIds.menu_close) {
      finish();
      return true;
    } else if (id == ViewIds.menu_back) {
      webView.goBack();
      // Re-reads canGoBack and canGoForward after the move so the items reflect the new position
      // in history.
      updateNavigationButtons();
      return true;
    } else if (id == ViewIds.menu_forward) {
      webView.goForward();
      updateNavigationButtons();
      return true;
    }
    // Other items fall through to the base handler.
    return super.handleOptionsItem(item);
  }



}
