/*
 * Maps the order overview reply onto two optional wrappers, one for payment orders and one for
 * trading orders, and hands out their inner lists directly. With strict set to false, the parser
 * skips any element not declared here.
 */
package com.albedor.android.mbanking.feature.trading.pending.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;
import com.albedor.android.mbanking.feature.payments.model.PaymentOrder;
import com.albedor.android.mbanking.feature.payments.pending.model.PaymentOrders;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(
        name = "getOrderOverviewResponse",
        strict = false)
public class OrderOverviewResponse extends FnnResponse {

    private static final long serialVersionUID = -7993562240782528840L;

    @Element(required = false)
    private PaymentOrders paymentOrders;

    @Element(required = false)
    private TradingOrders tradingOrders;

    /**
     * Returns null rather than an empty list when the reply has no paymentOrders element, so
     * callers must check before iterating.
     */
    public List<PaymentOrder> getPaymentOrders() {
        return paymentOrders != null ? paymentOrders.getPaymentOrders() : null;
    }

    public List<TradingOrder> getTradingOrders() {
        // A missing tradingOrders element likewise yields null, not an empty list.
        return tradingOrders != null ? tradingOrders.getTradingOrders() : null;
    }

    /**
     * Setters take the wrapper object, while the getters return the list inside it.
     */
    public void setPaymentOrders(final PaymentOrders aPaymentOrders) {
        paymentOrders = aPaymentOrders;
    }

    public void setTradingOrders(final TradingOrders aTradingOrders) {
        tradingOrders = aTradingOrders;
    }

}
