/*
 * Reuses the general currency calculator screen and overrides only two answers: it counts as a
 * sub-feature, and its feature key is the change feature's name.
 */
package com.albedor.android.mbanking.bcge.feature.change.currency_calculator.controller;

import com.albedor.android.mbanking.bcge.base.feature.model.BcgeFeature;

/**
 * App-specific {@link com.albedor.android.mbanking.feature.trading.currency_calculator.controller.CurrencyCalculatorActivity}
 */
public class CurrencyCalculatorActivity extends com.albedor.android.mbanking.feature.trading.currency_calculator.controller.CurrencyCalculatorActivity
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
