/*
 * Handles downloads started inside the eBill WebView by passing only the URL to a new
 * PdfWebViewClient bound to the activity's WebView and request handler.
 */
package app.zenrenex;

import android.webkit.DownloadListener;

import app.base.PdfWebViewClient;

import com.albedor.android.mbanking.feature.payments.zenrenex.controller.LeonZenreNexActivity;

public final class EbillDownloadListener implements DownloadListener
{
	public final LeonZenreNexActivity activity;

	public EbillDownloadListener(LeonZenreNexActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
		// The user agent, content disposition, MIME type and length are ignored.
		new PdfWebViewClient(activity, activity.requestHandler).shouldOverrideUrlLoading(LeonZenreNexActivity.getWebView(activity), url);
	}
}
