/*
 * Holds one not yet executed booking read by Simple XML, with date, description and type as
 * optional attributes and amount and balance as nested elements of those names. Through IBooking
 * the bookings lists can show it with the same getters as a past booking. Each getter returns the
 * parsed field, which is null when it was absent.
 */
package com.albedor.android.mbanking.feature.assets.model;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * A booking of an account that is still to be executed.
 */
@Element
public class FutureAccountBooking implements IBooking, Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private String date;

    @Attribute(required = false)
    private String description;

    @Attribute(required = false)
    private String type;

    @Element(name = "amount", required = false)
    private AmountAndCurrency amount;

    @Element(name = "balance", required = false)
    private AmountAndCurrency balance;

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public AmountAndCurrency getAmount() {
        return amount;
    }

    @Override
    public AmountAndCurrency getBalance() {
        return balance;
    }
}
