package com.albedor.android.mbanking.feature.assets.model;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * One category of a portfolio with its accounts and depots.
 */
@Element
public class Categories implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private String name;

    @Element(name = "amount", required = false)
    private AmountAndCurrency amount;

    /**
     * Whether the category holds accounts of the customer himself; absent reads as false.
     */
    @Attribute(required = false)
    private boolean ownAccount;

    @Element(required = false)
    private Accounts accounts;

    @Element(required = false)
    private Depots depots;

    public String getName() {
        return name;
    }

    public AmountAndCurrency getAmount() {
        return amount;
    }

    public boolean hasOwnAccount() {
        return ownAccount;
    }

    public Accounts getAccounts() {
        return accounts;
    }

    public Depots getDepots() {
        return depots;
    }
}
