package com.albedor.android.mbanking.feature.trading.security.buy.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;
import com.albedor.android.mbanking.feature.trading.pending.model.TradingOrder;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer to check_stock_order_request: the order as the bank would place it, with its costs.
 */
@Root(name = "checkStockOrderResponse", strict = false)
public class CheckStockOrderResponse extends FnnResponse {

    @Element(required = false)
    private TradingOrder tradingOrder;

    public TradingOrder getTradingOrder() {
        return tradingOrder;
    }
}
