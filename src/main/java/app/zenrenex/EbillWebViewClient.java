/*
 * Catches every navigation inside an eBill child window and opens the target URL in
 * EBillRegistrationWebViewActivity, started through the account service.
 */
package app.zenrenex;

import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.BaseApplication;

import com.albedor.android.mbanking.feature.payments.zenrenex.controller.EBillRegistrationWebViewActivity;

/** This WebViewClient intercepts navigation in the child window, opening an Activity for displaying the requested page. */
public final class EbillWebViewClient extends WebViewClient
{
	public final EbillChildWindowClient owner;

	public EbillWebViewClient(EbillChildWindowClient owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
	{
		// The URL travels as the load_ebill_url extra.
		final Intent intent = new Intent(owner.activity, EBillRegistrationWebViewActivity.class);
		intent.putExtra("load_ebill_url", request.getUrl().toString());

		BaseApplication.getInstance().createAccountService().startIntentIfAllowed(owner.activity, intent, false);

		// Returning true stops the child WebView from loading the page itself.
		return true;
	}
}
