/*
 * Opens the selected valor's data provider URL in SecurityDetailsWebViewActivity. The account
 * service decides whether the activity is actually started.
 */
package lorderel;

import android.content.Intent;
import android.view.View;

import base.BaseApplication;

import com.albedor.android.mbanking.feature.trading.security.controller.SecurityDetailsWebViewActivity;
import com.albedor.android.mbanking.feature.trading.security.search.controller.LordeRelDetailsActivity;

public final class OpenWebViewClickListener implements View.OnClickListener {

	private final LordeRelDetailsActivity activity;
	
	public OpenWebViewClickListener(LordeRelDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The application context is used to build the intent, while the activity itself is passed
		// to startIntentIfAllowed.
		Intent intent = new Intent(activity.getApplicationContext(),
				SecurityDetailsWebViewActivity.class);
		// The web view activity reads the URL from this extra key, so both sides must use the same
		// string.
		intent.putExtra("selected_search_item_url",
				activity.selectedValor.getValorDataProviderUrl());

		BaseApplication.getInstance().createAccountService().startIntentIfAllowed(activity, intent, false);
	}

}
