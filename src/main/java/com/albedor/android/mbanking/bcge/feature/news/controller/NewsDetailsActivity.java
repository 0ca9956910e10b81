/*
 * Shows a news item in the shared news detail web view, with links opened externally and the
 * progress indicator hidden. Previous and next menu items step through the web view history:
 * onPrepareOptionsMenu captures them disabled, and updateNavigationButtons enables each one from
 * canGoBack or canGoForward. Its web view client hands any non-blank URL ending in .pdf to an
 * external viewer. It checks both when a link is followed and when a page load starts.
 */
package com.albedor.android.mbanking.bcge.feature.news.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.bcge.android.mbanking.R;

import org.apache.commons.lang3.StringUtils;

import app.base.BaseWebActivity;
import news.AbstractNewsDetailsActivity;

/**
 * Activity showing a message.
 */
public class NewsDetailsActivity extends AbstractNewsDetailsActivity
    {

    public MenuItem prevMenuItem;
    public MenuItem nextMenuItem;

    @Override
    public boolean isProgressHidden()
	{
	return true;
	}

    @Override
    public int getTitleResId()
	{
	return R.string.news;
	}

    @Override
    public int getMenuId()
	{
	return R.menu.menu_with_navigation_webview;
	}

    @Override
    public void initViews()
	{
	configureView(getLayoutResId(), 0, getMenuId(), getMenuId());
	super.initViews();
	}

    @Override
    public NewsPdfWebViewClient createWebViewClient()
	{
	return new NewsPdfWebViewClient();
	}

    @Override
    public boolean handleMenuItem(MenuItem item)
	{
	int id = item.getItemId();

	// There is no home branch here, so home and title taps are left to the base handling along
	// with all other items.
	if (id == R.id.menu_prev)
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
    public boolean opensLinksExternally()
	{
	return true;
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
    public boolean onPrepareOptionsMenu(Menu menu)
	{
	prevMenuItem = menu.findItem(R.id.menu_prev);
	prevMenuItem.setEnabled(false);

	nextMenuItem = menu.findItem(R.id.menu_next);
	nextMenuItem.setEnabled(false);
	return super.onPrepareOptionsMenu(menu);
	}

    /**
     * Opens PDF links in an external viewer instead of the web view.
     */
    public class NewsPdfWebViewClient extends BaseWebActivity.BaseWebViewClient
	{

	/**
	 * The current load is stopped before the viewer starts, so the web view does not also try to
	 * show the file. The result tells whether the URL was taken: a blank URL or one like a.pdf?x=1
	 * returns false.
	 */
	public final boolean openPdfIfPdfLink(final WebView view, final String url)
	    {
	    if (StringUtils.isNotBlank(url) && url.endsWith(".pdf"))
		{
		view.stopLoading();
		Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(webIntent);
		return true;
		}
	    return false;
	    }

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	    {
	    // The PDF check runs first, so only URLs that are not PDFs reach the base client.
	    return openPdfIfPdfLink(view, url) || super.shouldOverrideUrlLoading(view, url);
	    }

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	    {
	    // This catches loads that never pass through shouldOverrideUrlLoading, such as those
	    // started by loadUrl. For a PDF, the base onPageStarted is skipped.
	    if (!openPdfIfPdfLink(view, url))
		{
		super.onPageStarted(view, url, favicon);
		}
	    }
	}
    }
