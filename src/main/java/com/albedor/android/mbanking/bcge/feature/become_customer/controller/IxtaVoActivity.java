/*
 * Shows a web page whose address comes from the application's resource provider, using the shared
 * web view screen with zoom and the progress indicator on and printing, sharing, caching and
 * authentication off. loadPage opens that address. The client from createWebViewClient then
 * watches each later load: if a main-frame response for any other address is an HTTP error, it
 * loads the start address again. The back icon or the title closes the screen.
 */
package com.albedor.android.mbanking.bcge.feature.become_customer.controller;

import android.view.MenuItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bcge.android.mbanking.R;
import com.albedor.android.mbanking.base.feature.model.Feature;

import base.BaseApplication;
import app.base.BaseWebActivity;
import app.navigation2.BaseWebViewActivity;

public class IxtaVoActivity extends BaseWebViewActivity
    {

    @Override
    public String getFeatureKey()
	{
	return Feature.services.name();
	}

    @Override
    public int getTitleResId()
	{
	return R.string.ixtaVo;
	}

    @Override
    public void loadPage()
	{
	// The client below reads this address from the provider again rather than keeping this value,
	// so its comparison uses whatever the provider returns when the error arrives.
	final String ixtaVoUrl = BaseApplication.getInstance().getResourceProvider().getIxtaVoServiceWebViewUrl();
	getWebView().loadUrl(ixtaVoUrl);
	}

    @Override
    public WebViewClient createWebViewClient()
	{
	// Installs the client below so that HTTP errors are handled by its reload rule.
	return new HttpErrorReloadClient();
	}

    @Override
    public boolean isProgressHidden()
	{
	return false;
	}

    @Override
    public boolean opensLinksExternally()
	{
	return false;
	}

    @Override
    public boolean isZoomEnabled()
	{
	return true;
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
	final int id = item.getItemId();
	// Both the Up icon and the action bar title end the activity; any other item goes to the base
	// handling.
	if (id == android.R.id.home || id == R.id.actionbar_compat_title)
	    {
	    finish();
	    return true;
	    } else
	    {
	    return super.handleMenuItem(item);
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

    /**
     * Reloads the start page when an HTTP error is received.
     */
    public class HttpErrorReloadClient extends BaseWebActivity.BaseWebViewClient
	{
	/**
	 * The base implementation is not called here. Example: a main-frame error on a page reached
	 * from the start address loads the start address again, while a failing image on that page
	 * does not.
	 */
	@Override
	public void onReceivedHttpError(final WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse)
	    {
	    // Runs for HTTP error responses of the main frame only, and goes back to the
	    // configured start URL instead of showing the error page. An error of the start URL
	    // itself is shown, as reloading it would fail again.
	    final String startUrl = BaseApplication.getInstance().getResourceProvider().getIxtaVoServiceWebViewUrl();
	    if (request.isForMainFrame() && !startUrl.equals(request.getUrl().toString()))
		{
		view.loadUrl(startUrl);
		}
	    }
	}
    }
