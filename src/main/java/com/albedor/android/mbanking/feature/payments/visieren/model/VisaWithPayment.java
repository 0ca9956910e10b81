package com.albedor.android.mbanking.feature.payments.visieren.model;

import com.albedor.android.mbanking.feature.payments.model.PaymentOrder;
import com.albedor.android.mbanking.feature.payments.standing_orders.model.StandingOrderWithPayment;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * An order waiting for approval: its summary, the payment order and, for standing orders, the
 * standing order with its payment.
 */
public class VisaWithPayment implements Serializable {

    private static final long serialVersionUID = 1L;

    @Element(required = false)
    private Visa visa;

    @Element(required = false)
    private PaymentOrder paymentOrder;

    @Element(required = false)
    private StandingOrderWithPayment standingOrderWithPayment;

    public VisaWithPayment() {
    }

    public PaymentOrder getPaymentOrder() {
        return paymentOrder;
    }

    public StandingOrderWithPayment getStandingOrderWithPayment() {
        return standingOrderWithPayment;
    }

    public Visa getVisa() {
        return visa;
    }
}
