package com.albedor.android.mbanking.base.service.model;

import java.io.Serializable;

/**
 * An amount of a JSON response: a number and its currency.
 */
public class Amount implements Serializable {

    private static final long serialVersionUID = 1L;

    private Double value;

    private String currency;

    public Double getValue() {
        return value;
    }

    public String getCurrency() {
        return currency;
    }
}
