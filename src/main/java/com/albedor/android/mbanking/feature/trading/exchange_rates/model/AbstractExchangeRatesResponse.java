package com.albedor.android.mbanking.feature.trading.exchange_rates.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

/**
 * An exchange rates answer: the rates for cash (notes) and for currency transfers.
 */
public abstract class AbstractExchangeRatesResponse extends FnnResponse {

    public abstract AbstractExchangeRates getNoteRates();

    public abstract AbstractExchangeRates getCurrencyRates();
}
