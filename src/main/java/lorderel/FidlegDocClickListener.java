/*
 * On click, shows the details progress indicator and asks the authenticated controller for the
 * default stock order of the activity's selected valor. The request is made by ISIN with the
 * FIDLEG_DOC_ONLY option and the configured showFidlegDoc flag. A BibContentCallback receives the
 * result together with the same progress indicator id.
 */
package lorderel;

import android.text.TextUtils;
import android.view.View;

import base.BaseApplication;
import app.resources.ViewIds;
import app.trading2.BibContentCallback;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.feature.trading.security.search.controller.LordeRelDetailsActivity;
import com.albedor.android.mbanking.feature.trading.util.TradingUtils;

public final class FidlegDocClickListener implements View.OnClickListener {

	private final LordeRelDetailsActivity activity;
	
	public FidlegDocClickListener(LordeRelDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String isin = activity.selectedValor.getIsin();
		String valorId = activity.selectedValor.getValorId();
		LordeRelDetailsActivity baseActivity = activity;
		int progressIndicatorResouceId = ViewIds.detailsProgressIndicator;
		// A missing ISIN is sent as an empty string, while valorId is passed on unchanged.
		final String isinValue = TextUtils.isEmpty(isin) ? "" : isin;
		
		// Read from the trading configuration on every click, not cached.
		boolean isTestEnabled = BaseApplication.getInstance().getConfig().getConfig("trading")
				.getBoolean("showFidlegDoc");
		TradingUtils.FidlegDocOption configuration;
		configuration = TradingUtils.FidlegDocOption.FIDLEG_DOC_ONLY;
		// The indicator is shown before the request starts, and the callback is given its view id.
		baseActivity.setViewVisibility(true, progressIndicatorResouceId);
		
		AuthenticatedController authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController;
		boolean isOrderByISIN = true;
		authenticatedController
		.fetchDefaultStockOrder(isinValue, valorId, baseActivity,  isOrderByISIN, isTestEnabled,  configuration)
		.completeOrAttach(new BibContentCallback(activity, baseActivity, progressIndicatorResouceId));
	}

}
