/*
 * Shows a web page inside the base web-view screen and lets the user step back and forward through
 * the page history from the menu. The address is read from the app configuration key
 * marketInformationUrl. setupContent runs the parent setup and then loadPage, which loads that
 * address and installs the touch listener. onPrepareOptionsMenu looks up the two menu items and
 * disables them. updateNavigationButtons then enables them from the web view's history after
 * touches and after each back or forward action. The home and title items finish the screen.
 */
package com.albedor.android.mbanking.bcge.feature.yourmoney.controller;

import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.bcge.android.mbanking.R;
import com.albedor.android.mbanking.base.feature.model.Feature;

import base.BaseApplication;
import app.navigation2.BaseWebViewActivity;

public class YourmoneyWebViewActivity extends BaseWebViewActivity {

	/**
	 * Kept so updateNavigationButtons can change its state; it stays null until the options menu
	 * has been prepared, which is why that method checks before use.
	 */
	public MenuItem prevMenuItem;
	public MenuItem nextMenuItem;
	public String   marketInfoUrl;

	@Override
	public String getFeatureName() {
		return Feature.trading.name();
	}

	@Override
	public boolean isNavigationEnabled() {
		return true;
	}

	@Override
	public boolean hasTitle() {
		return true;
	}

	@Override
	public String getSubtitle() {
		return null;
	}

	@Override
	public int getTitleResId() {
		return R.string.marketInfoApp;
	}

	@Override
	public boolean isAuthenticationRequired() {
		return false;
	}

	@Override
	public int getHomeIconResource() {
		return R.drawable.ic_back;
	}

	@Override
	public boolean isProgressHidden() {
		return true;
	}

	@Override
	public boolean isDisplayHomeAsUp() {
		return true;
	}

	@Override
	public boolean isRefreshEnabled() {
		return false;
	}

	@Override
	public boolean isZoomEnabled() {
		return true;
	}

	@Override
	public void loadPage() {
		// The address is read again on every load and is kept in marketInfoUrl.
		marketInfoUrl = BaseApplication.getInstance().getAppConfig().getString("marketInformationUrl");
		webView.loadUrl(marketInfoUrl);
		webView.setOnTouchListener(touchListener);
	}

	@Override
	public void setupContent() {
		// The parent setup runs before loadPage, which uses webView.
		super.setupContent();
		loadPage();
	}

	public View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Because && binds tighter than ||, this matches a press on the web view or a release
			// on any view.
			if (v.getId() == R.id.web_view && event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
				updateNavigationButtons();
			}

			// Returning false leaves the event unconsumed, so the web view still gets its normal
			// touch handling.
			return false;
		}
	};

	@Override
	public void updateNavigationButtons() {
		if (prevMenuItem != null) {
			prevMenuItem.setEnabled(webView.canGoBack());
		}

		if (nextMenuItem != null) {
			nextMenuItem.setEnabled(webView.canGoForward());
		}

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Both items start disabled each time the menu is prepared; updateNavigationButtons enables them
		// from the web history.
		prevMenuItem = menu.findItem(R.id.menu_prev);
		prevMenuItem.setEnabled(false);

		nextMenuItem = menu.findItem(R.id.menu_next);
		nextMenuItem.setEnabled(false);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean handleMenuItem(MenuItem item) {
		final int itemId = item.getItemId();
		if (itemId == android.R.id.home || itemId == R.id.actionbar_compat_title) {
			finish();
			return true;
		}

		if (itemId == R.id.menu_prev) {
			webView.goBack();
			// The buttons are refreshed right after the history move so their enabled state
			// follows the new position.
			updateNavigationButtons();
			return true;
		}

		if (itemId == R.id.menu_next) {
			webView.goForward();
			updateNavigationButtons();
			return true;
		}

		// Items not handled above fall through to the base screen.
		return super.handleMenuItem(item);
	}

}
