/*
 * Simple XML maps a getPaymentsResponse element onto this class, adding one optional paymentOrders
 * element to FnnResponse; strict = false skips any unknown elements.
 */
package com.albedor.android.mbanking.feature.payments.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;
import com.albedor.android.mbanking.feature.payments.pending.model.PaymentOrders;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer of getPayments (pending or sign-later payment orders).
 */
@Root(name = "getPaymentsResponse", strict = false)
public class PaymentsResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    @Element(required = false)
    private PaymentOrders paymentOrders;

    public PaymentsResponse() {
    }

    /**
     * Returns null when the answer has no paymentOrders element.
     */
    public PaymentOrders getPaymentOrders() {
        return paymentOrders;
    }
}
