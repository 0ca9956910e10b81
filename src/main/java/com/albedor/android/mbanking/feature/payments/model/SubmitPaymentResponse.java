package com.albedor.android.mbanking.feature.payments.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer of submitPayment: state, messages and the payment as the server stored it (one of the
 * payment kinds inside paymentResponse).
 */
@Root(name = "submitPaymentResponse", strict = false)
public class SubmitPaymentResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    @Element(required = false)
    private PaymentOrder paymentResponse;

    public SubmitPaymentResponse() {
    }

    /**
     * The stored payment, or null when the answer holds none.
     */
    public Payment getPaymentResponse() {
        return paymentResponse != null ? paymentResponse.getPayment() : null;
    }
}
