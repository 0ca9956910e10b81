package com.albedor.android.mbanking.bcge.base.feature.model;

/**
 * Feature keys that only this app (the "bcge" flavour) has, beside the common ones in
 * {@link com.albedor.android.mbanking.base.feature.model.Feature}.
 */
public enum BcgeFeature {

    investmentFund("investmentFund"),
    homepage("homepage"),
    change("change"),
    changeExchangeRates("changeExchangeRates"),
    changeCurrencyConverter("changeCurrencyConverter"),
    paymentExchangeRates("paymentExchangeRates"),
    paymentCurrencyConverter("paymentCurrencyConverter"),
    callBcge("callBcge"),
    openExternalBrowser("openExternalBrowser");

    public final String featureName;

    BcgeFeature(final String featureName) {
        this.featureName = featureName;
    }

    @Override
    public String toString() {
        return this.featureName;
    }
}
