package com.albedor.android.mbanking.feature.payments.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * One currency allowed for a payment type, by ISO code.
 */
public class PaymentCurrency implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute
    private String iso;

    public PaymentCurrency() {
    }

    public String getIso() {
        return iso;
    }
}
