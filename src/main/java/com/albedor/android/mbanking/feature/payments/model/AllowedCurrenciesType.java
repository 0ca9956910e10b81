package com.albedor.android.mbanking.feature.payments.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

/**
 * The currencies allowed for one payment type (the type code as text, e.g. "4").
 */
public class AllowedCurrenciesType implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute
    private String paymentType;

    @ElementList(entry = "paymentCurrency", inline = true, required = false)
    private List<PaymentCurrency> paymentCurrencies;

    public AllowedCurrenciesType() {
    }

    public List<PaymentCurrency> getPaymentCurrencies() {
        // Never null, so callers can iterate directly.
        if (paymentCurrencies == null) {
            paymentCurrencies = new ArrayList<>();
        }
        return paymentCurrencies;
    }

    public String getPaymentType() {
        return paymentType;
    }
}
