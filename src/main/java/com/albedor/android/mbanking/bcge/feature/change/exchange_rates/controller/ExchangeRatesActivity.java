/*
 * Reuses the general exchange rates screen, overriding only two answers: it counts as a
 * sub-feature and its key is the change feature's name.
 */
package com.albedor.android.mbanking.bcge.feature.change.exchange_rates.controller;

import com.albedor.android.mbanking.bcge.base.feature.model.BcgeFeature;

/**
 * Activity displaying exchange rates
 */
public class ExchangeRatesActivity extends com.albedor.android.mbanking.feature.trading.exchange_rates.controller.ExchangeRatesActivity
    {
    @Override
    public boolean isSubFeature()
	{
	return true;
	}

    @Override
    public String getFeatureKey()
	{
	return BcgeFeature.change.name();
	}
    }
