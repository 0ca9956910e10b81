/*
 * Shows the address stored under the homepage section of the app config in the shared web view
 * screen, with zoom on, the progress indicator hidden, and printing, sharing, caching and
 * authentication off. Previous and next menu items step through the web view history.
 * onPrepareOptionsMenu keeps references to both items and starts them disabled. After each step,
 * updateNavigationButtons enables each item from canGoBack or canGoForward. The back icon or the
 * title closes the screen.
 */
package com.albedor.android.mbanking.bcge.feature.homepage;

import android.view.Menu;
import android.view.MenuItem;

import com.bcge.android.mbanking.R;
import com.albedor.android.mbanking.base.feature.model.Feature;

import base.BaseApplication;
import app.base.LanguageAwareConfig;
import app.navigation2.BaseWebViewActivity;

/**
 * Displays the bank's homepage.
 */
public class HomepageActivity extends BaseWebViewActivity
    {
    public String url;
    /**
     * These items are set in onPrepareOptionsMenu and are null until the menu is first prepared,
     * which is why updateNavigationButtons checks them for null.
     */
    public MenuItem prevMenuItem;
    public MenuItem nextMenuItem;

    @Override
    public String getFeatureKey()
	{
	return Feature.services.name();
	}

    @Override
    public boolean isZoomEnabled()
	{
	return true;
	}

    @Override
    public int getTitleResId()
	{
	return R.string.ourWebsite;
	}

    @Override
    public void loadPage()
	{
	// The config section is wrapped in LanguageAwareConfig before the link key is read. The
	// address read there is kept in url and then loaded.
	LanguageAwareConfig homepageConfig = new LanguageAwareConfig(BaseApplication.getInstance().getConfig().getConfig("homepage"));
	this.url = homepageConfig.getString("link");
	getWebView().loadUrl(url);
	}

    @Override
    public boolean isProgressHidden()
	{
	return true;
	}

    @Override
    public boolean opensLinksExternally()
	{
	return false;
	}

    @Override
    public int getHomeIconResource()
	{
	return R.drawable.ab_back;
	}

    @Override
    public boolean isHomeButtonEnabled()
	{
	return true;
	}

    @Override
    public int getMenuId()
	{
	return R.menu.menu_with_navigation_webview;
	}

    @Override
    public boolean handleMenuItem(MenuItem item)
	{
	int id = item.getItemId();

	if (id == android.R.id.home || id == R.id.actionbar_compat_title)
	    {
	    finish();
	    return true;
	    } else if (id == R.id.menu_prev)
	    {
	    // The buttons are refreshed right after the step. For example, the previous item turns off
	    // once the first page in the history is reached.
	    webView.goBack();
	    updateNavigationButtons();
	    return true;
	    } else if (id == R.id.menu_next)
	    {
	    webView.goForward();
	    updateNavigationButtons();
	    return true;
	    } else
	    {
	    return super.handleMenuItem(item);
	    }
	}

    @Override
    public void updateNavigationButtons()
	{
	if (prevMenuItem != null)
	    {
	    prevMenuItem.setEnabled(webView.canGoBack());
	    }
	if (nextMenuItem != null)
	    {
	    nextMenuItem.setEnabled(webView.canGoForward());
	    }
	}

    @Override
    public String getPostData()
	{
	return null;
	}

    @Override
    public boolean isAuthenticationRequired()
	{
	return false;
	}

    @Override
    public boolean isPrintEnabled()
	{
	return false;
	}

    @Override
    public boolean isCachingEnabled()
	{
	return false;
	}

    @Override
    public boolean isShareEnabled()
	{
	return false;
	}

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
	{
	prevMenuItem = menu.findItem(R.id.menu_prev);
	// Both items start disabled here because a freshly prepared menu cannot yet rely on a history
	// check.
	prevMenuItem.setEnabled(false);

	nextMenuItem = menu.findItem(R.id.menu_next);
	nextMenuItem.setEnabled(false);
	return super.onPrepareOptionsMenu(menu);
	}
    }
