/*
 * Holds a total that Simple XML reads from two optional text attributes. The amount stays a string
 * and has no setter, so nothing here parses or computes it.
 */
package com.albedor.android.mbanking.feature.payments.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * Sum of the listed payment orders, in one currency.
 */
public class TotalAmount implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private String amount;

    @Attribute(required = false)
    private String currency;

    public TotalAmount() {
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}
