/*
 * Shows the address stored under the investmentFund section of the app config in the shared web
 * view screen and reports the trading feature key. Previous and next menu items step through the
 * web view history: onPrepareOptionsMenu captures them disabled, and updateNavigationButtons
 * enables each one from canGoBack or canGoForward after every step. Its web view client catches
 * links ending in .pdf and shows a dialog carrying a view intent for them. Other links load inside
 * the web view unless the base client claims them first.
 */
package com.albedor.android.mbanking.bcge.feature.investment_fund;

import app.common2.AlertDialogs;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bcge.android.mbanking.R;
import com.albedor.android.mbanking.base.feature.model.Feature;

import base.BaseApplication;
import app.base.BaseWebActivity;
import app.base.LanguageAwareConfig;
import app.navigation2.BaseWebViewActivity;

/**
 * Displays the web version of the investment fund activitie's homepage.
 */
public class InvestmentFundActivity extends BaseWebViewActivity
    {

    /**
     * The items are captured in onPrepareOptionsMenu and are null before that, hence the null
     * checks in updateNavigationButtons.
     */
    public MenuItem prevMenuItem;
    public MenuItem nextMenuItem;
    public String url;

    @Override
    public String getFeatureKey()
	{
	return Feature.trading.name();
	}

    @Override
    public boolean isZoomEnabled()
	{
	return true;
	}

    @Override
    public int getTitleResId()
	{
	return R.string.investmentFund;
	}

    @Override
    public void loadPage()
	{
	LanguageAwareConfig config = new LanguageAwareConfig(BaseApplication.getInstance().getConfig().getConfig("investmentFund"));
	url = config.getString("link");
	getWebView().loadUrl(url);
	}

    @Override
    public WebViewClient createWebViewClient()
	{
	// Installs the client below so that PDF links go through the dialog instead of the web view.
	return new PdfLinkWebViewClient();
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
	return R.drawable.ic_back;
	}

    @Override
    public boolean isHomeButtonEnabled()
	{
	return true;
	}

    @Override
    public boolean handleMenuItem(MenuItem item)
	{
	int id = item.getItemId();

	// The Up icon or a title tap closes the screen. The prev and next items move through the web
	// view history and then refresh both items' enabled state.
	if (id == android.R.id.home || id == R.id.actionbar_compat_title)
	    {
	    finish();
	    return true;
	    } else if (id == R.id.menu_prev)
	    {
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
	// The found items are used without a null check, so the menu shown here must contain both
	// menu_prev and menu_next.
	prevMenuItem = menu.findItem(R.id.menu_prev);
	prevMenuItem.setEnabled(false);

	nextMenuItem = menu.findItem(R.id.menu_next);
	nextMenuItem.setEnabled(false);
	return super.onPrepareOptionsMenu(menu);
	}

    /**
     * Asks for confirmation before opening PDF links outside the app.
     */
    public class PdfLinkWebViewClient extends BaseWebActivity.BaseWebViewClient
	{

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url)
	    {

	    // The base client gets the first chance at every URL. If it handles the URL, the PDF check
	    // never runs.
	    if (super.shouldOverrideUrlLoading(webView, url))
		{
		return true;
		}

	    // The match is case-sensitive and covers the end of the whole string. A link to report.pdf
	    // matches, while report.PDF or report.pdf?lang=fr fall through and load in the web view.
	    if (url.endsWith(".pdf"))
		{
		// The dialog gets the OK and cancel labels and an ACTION_VIEW intent for the URL.
		// Returning true keeps the web view from loading the PDF itself.
		AlertDialogs.showIntentDialog(InvestmentFundActivity.this, getString(R.string.open_link), getString(R.string.ok), getString(R.string.cancel), new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return true;
		}

	    return false;
	    }
	}
    }
