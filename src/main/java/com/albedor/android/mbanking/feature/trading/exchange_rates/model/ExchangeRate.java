package com.albedor.android.mbanking.feature.trading.exchange_rates.model;

import org.simpleframework.xml.Attribute;

/**
 * The rates of one currency, for the given unit of it (e.g. 100 JPY).
 */
public class ExchangeRate extends AbstractExchangeRate {

    @Attribute(required = false)
    private int unit = 1;

    @Override
    public int getUnit() {
        return unit;
    }
}
