package com.albedor.android.mbanking.feature.trading.pending.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;

/**
 * The tradingOrders element of the order overview: one tradingOrder element per order.
 */
public class TradingOrders implements Serializable {

    @ElementList(inline = true, entry = "tradingOrder", type = TradingOrder.class, required = false)
    private List<TradingOrder> tradingOrders;

    public List<TradingOrder> getTradingOrders() {
        return tradingOrders;
    }
}
