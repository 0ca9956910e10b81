package com.albedor.android.mbanking.feature.assets.depots.transaction_details.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.util.PatternsCompat;

import com.albedor.android.mbanking.base.feature.model.Feature;

import app.base.BaseWebActivity;
import app.common2.AlertDialogs;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.TextIds;
import app.resources.ViewIds;

import depots.details.listeners.DismissOnTouchListener;
import depots.details.listeners.FinishRunnable;

import org.apache.commons.lang3.StringUtils;

public class AccountDepotPositionTransactionDetailsWebViewActivity extends BaseWebActivity {
    public MenuItem backMenuItem;
    public MenuItem forwardMenuItem;
    /**
     * Stays null when the intent has no extras or no such key; loadPage then takes the error
     * branch.
     */
    public String selectedItemURL = null;

    @Override
    public final String getFeatureName() {
        return Feature.assets.name();
    }

    @Override
    public final void readIntentExtras(Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectedItemURL = extras.getString("selected_depot_item_url");
        }
    }

    @Override
    public final int getLayoutResId() {
        return LayoutIds.activity_web_view;
    }

    @Override
    public final boolean opensLinksExternally() {
        return false;
    }

    @Override
    public final boolean isAuthenticationRequired() {
        return true;
    }

    @Override
    public final int getMenuId() {
        return MenuIds.web_navigation;
    }

    @Override
    public final int getHomeIconResource() {
        return DrawableIds.ic_back_arrow;
    }

    @Override
    public final boolean isNavigationEnabled() {
        return true;
    }

    @Override
    public final int getTitleResId() {
        return TextIds.title_depot_details;
    }

    @Override
    public final void loadPage() {
        String url = selectedItemURL;
        if (StringUtils.isNotBlank(url)
                && url.startsWith("https://")
                && PatternsCompat.WEB_URL.matcher(url).matches()) {
            webView.loadUrl(selectedItemURL);
            // The touch listener is attached only after a URL passed the checks.
            webView.setOnTouchListener(new DismissOnTouchListener(this));
        } else {
            AlertDialogs.showMessageWithCallback(this, this.getString(TextIds.error_invalid_url), new FinishRunnable(this));
        }
    }

    @Override
    public final boolean handleMenuItem(MenuItem item) {
        int i = item.getItemId();
        // The home arrow and the close item both just finish the activity.
        if (i == android.R.id.home || i == ViewIds.menu_close) {
            finish();
            return true;
        } else if (i == ViewIds.menu_back) {
            // After each history step the arrows are refreshed, so an arrow is disabled once there
            // is no more history in that direction.
            webView.goBack();
            updateNavigationButtons();
            return true;
        } else if (i == ViewIds.menu_forward) {
            webView.goForward();
            updateNavigationButtons();
            return true;
        } else {
            return super.handleMenuItem(item);
        }
    }

    @Override
    public final void updateNavigationButtons() {
        // The fields are null until onPrepareOptionsMenu has run, so each is updated only once it
        // has been set.
        if (backMenuItem != null) {
            backMenuItem.setEnabled(webView.canGoBack());
        }
        if (forwardMenuItem != null) {
            forwardMenuItem.setEnabled(webView.canGoForward());
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Each time the menu is prepared, both arrows are reset to disabled; only
        // updateNavigationButtons enables them again.
        backMenuItem = menu.findItem(ViewIds.menu_back);
        backMenuItem.setEnabled(false);
        forwardMenuItem = menu.findItem(ViewIds.menu_forward);
        forwardMenuItem.setEnabled(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final String getUrl() {
        return selectedItemURL;
    }

    @Override
    public final boolean isLoginPossible() {
        return false;
    }

    @Override
    public final boolean isJavaScriptEnabled() {
        return true;
    }

    @Override
    public final boolean isDomStorageEnabled() {
        return true;
    }

    @Override
    public final boolean isZoomEnabled() {
        return false;
    }

}
