/*
 * Answers WebView requests for a new window by building a child WebView inside the requesting
 * view. Navigation in that child is handed to EbillWebViewClient, which opens each page in a
 * separate activity instead.
 */
package app.zenrenex;

import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.base.BaseWebActivity;

import com.albedor.android.mbanking.feature.payments.zenrenex.controller.LeonZenreNexActivity;

/** This ChildWindowClient intercepts requests for a child window and redirects them into the custom web view client. */
public final class EbillChildWindowClient extends BaseWebActivity.ChildWindowClient
{
	public final LeonZenreNexActivity activity;

	public EbillChildWindowClient(LeonZenreNexActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
	{
		// A new child is created for each request, using the activity as its context.
		WebView result = new WebView(activity);

		final WebSettings webSettings = result.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportMultipleWindows(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);

		// The child is attached to the WebView that asked for the window.
		view.addView(result);
		result.setWebViewClient(new EbillWebViewClient(this));
		((WebView.WebViewTransport) resultMsg.obj).setWebView(result);
		// The transport must carry the child before the message is sent, so the requesting WebView
		// receives it; returning true confirms a window was created.
		resultMsg.sendToTarget();

		return true;
	}
}
