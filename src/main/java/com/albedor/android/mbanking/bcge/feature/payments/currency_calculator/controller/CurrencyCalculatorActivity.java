/*
 * Reuses the trading currency calculator screen but reports its feature name as payments instead.
 */
package com.albedor.android.mbanking.bcge.feature.payments.currency_calculator.controller;

import com.albedor.android.mbanking.base.feature.model.Feature;

public class CurrencyCalculatorActivity extends com.albedor.android.mbanking.feature.trading.currency_calculator.controller.CurrencyCalculatorActivity {

	@Override
	public String getFeatureName() {
		return Feature.payments.name();
	}

}
