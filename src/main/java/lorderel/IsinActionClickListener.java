/*
 * Starts a stock order for the selected valor through TradingHelper. It passes the ISIN and valor
 * id, two null arguments, true, and the details progress indicator id.
 */
package lorderel;

import android.view.View;

import app.resources.ViewIds;
import app.trading2.TradingHelper;

import com.albedor.android.mbanking.feature.trading.security.search.controller.LordeRelDetailsActivity;

public final class IsinActionClickListener implements View.OnClickListener {

	private final LordeRelDetailsActivity activity;
	
	public IsinActionClickListener(LordeRelDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		TradingHelper.startStockOrder(
				activity, activity.selectedValor.getIsin(),
				activity.selectedValor.getValorId(), null, null, true, ViewIds.detailsProgressIndicator);
	}

}
