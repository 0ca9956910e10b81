/*
 * Holds one part of a booking as Simple XML reads it: beneficiary, description, reference and
 * account come as optional attributes, and the amount as a nested amount element. Any of them that
 * is absent stays null. There are no setters, so the fields keep what the XML reader put in them.
 */
package com.albedor.android.mbanking.feature.assets.model;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * One part of a booking, e.g. a single wage payment of a collective booking.
 */
@Element
public class AccountBookingDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private String beneficiary;

    @Attribute(required = false)
    private String description;

    @Attribute(required = false)
    private String reference;

    /** The beneficiary's account. */
    @Attribute(required = false)
    private String account;

    @Element(name = "amount", required = false)
    private AmountAndCurrency amount;

    public String getBeneficiary() {
        return beneficiary;
    }

    public String getDescription() {
        return description;
    }

    public String getReference() {
        return reference;
    }

    public String getAccount() {
        return account;
    }

    public AmountAndCurrency getAmount() {
        return amount;
    }
}
