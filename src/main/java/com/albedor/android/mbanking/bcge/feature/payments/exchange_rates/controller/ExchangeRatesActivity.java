/*
 * Reuses the trading exchange-rates screen unchanged, except that getFeatureName answers with the
 * payments feature's name.
 */
package com.albedor.android.mbanking.bcge.feature.payments.exchange_rates.controller;

import com.albedor.android.mbanking.base.feature.model.Feature;

public class ExchangeRatesActivity extends com.albedor.android.mbanking.feature.trading.exchange_rates.controller.ExchangeRatesActivity {

	@Override
	public String getFeatureName() {
		return Feature.payments.name();
	}

}
