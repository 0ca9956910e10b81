/*
 * Summarises an order awaiting approval, parsed by Simple XML: the beneficiary comes from an
 * optional attribute and the amount from an optional child element. Either getter returns null
 * when its part is missing from the answer.
 */
package com.albedor.android.mbanking.feature.payments.visieren.model;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * Summary of an order waiting for approval: its beneficiary and amount.
 */
public class Visa implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private String beneficiary;

    @Element(required = false)
    private AmountAndCurrency amount;

    public Visa() {
    }

    public AmountAndCurrency getAmount() {
        return amount;
    }

    public String getBeneficiary() {
        return beneficiary;
    }
}
