/*
 * Maps one trading currency as two optional attributes, an id and a display name, both null when
 * absent.
 */
package com.albedor.android.mbanking.feature.trading.pending.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * The currency an order is traded in.
 */
public class TradingCurrency implements Serializable {

    /**
     * The attribute name must stay as the field name, since the annotation sets none.
     */
    @Attribute(required = false)
    private String tradingCurrencyId;

    @Attribute(required = false)
    private String tradingCurrencyName;

    public String getTradingCurrencyId() {
        return tradingCurrencyId;
    }

    public String getTradingCurrencyName() {
        return tradingCurrencyName;
    }
}
