/*
 * Pairs a standing order with the payment order it executes, each read by Simple XML from an
 * optional child element. Either getter returns null when its element is absent, so callers must
 * check both.
 */
package com.albedor.android.mbanking.feature.payments.standing_orders.model;

import com.albedor.android.mbanking.feature.payments.model.PaymentOrder;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * A standing order together with the payment order it executes.
 */
public class StandingOrderWithPayment implements Serializable {

    private static final long serialVersionUID = 1L;

    @Element(required = false)
    private StandingOrderModel standingOrder;

    @Element(required = false)
    private PaymentOrder paymentOrder;

    public StandingOrderWithPayment() {
    }

    public PaymentOrder getPaymentOrder() {
        return paymentOrder;
    }

    public StandingOrderModel getStandingOrder() {
        return standingOrder;
    }
}
