package com.albedor.android.mbanking.feature.trading.security.buy.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer to accept_stock_order_request: the state and messages of the placed order.
 */
@Root(name = "acceptStockOrderResponse", strict = false)
public class AcceptStockOrderResponse extends FnnResponse {
}
