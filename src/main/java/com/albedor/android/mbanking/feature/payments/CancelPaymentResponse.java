/*
 * Simple XML reads a cancelPaymentResponse element into this class; strict = false makes it ignore
 * unknown elements, and all of its content comes from FnnResponse.
 */
package com.albedor.android.mbanking.feature.payments;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer of cancelPayment: state and messages only.
 */
@Root(name = "cancelPaymentResponse", strict = false)
public class CancelPaymentResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    public CancelPaymentResponse() {
    }
}
