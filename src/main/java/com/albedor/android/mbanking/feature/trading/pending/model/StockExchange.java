/*
 * Maps one stock exchange as two optional attributes, an id and a display name, both null when
 * absent.
 */
package com.albedor.android.mbanking.feature.trading.pending.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * The stock exchange an order is placed at.
 */
public class StockExchange implements Serializable {

    /**
     * The id is the value a default stock exchange id in an order response is given in.
     */
    @Attribute(required = false)
    private String stockExchangeId;

    @Attribute(required = false)
    private String stockExchangeName;

    public String getStockExchangeId() {
        return stockExchangeId;
    }

    public String getStockExchangeName() {
        return stockExchangeName;
    }
}
