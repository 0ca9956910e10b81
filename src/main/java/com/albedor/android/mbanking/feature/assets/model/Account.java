/*
 * Parsed by Simple XML from an account element of the overview. The attributes account and
 * accountId are required and all others optional; the getters return the parsed values unchanged.
 */
package com.albedor.android.mbanking.feature.assets.model;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * Account node of the overview. Serializable, because it travels as intent extra
 * "selected_account".
 */
@Element
public class Account implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The account number as shown. */
    @Attribute
    private String account;

    /**
     * It is required like account, so an element lacking it makes parsing fail instead of yielding
     * null.
     */
    @Attribute
    private String accountId;

    /**
     * iban and qrIban are optional strings and stay null when the attribute is absent.
     */
    @Attribute(required = false)
    private String iban;

    @Attribute(required = false)
    private String qrIban;

    @Attribute(required = false)
    private String holder;

    @Attribute(required = false)
    private String type;

    /** May be absent; the account permissions then give the category. */
    @Attribute(required = false)
    private String category;

    /**
     * An absent attribute leaves 0, the same as a reported zero.
     */
    @Attribute(required = false)
    private int entryCount;

    /** Absent reads as authorized. */
    @Attribute(required = false)
    private boolean authorized = true;

    /**
     * balance and availableAmount are separate optional elements; either one stays null when its
     * element is absent.
     */
    @Element(name = "balance", required = false)
    private AmountAndCurrency balance;

    @Element(name = "availableAmount", required = false)
    private AmountAndCurrency availableAmount;

    public String getAccount() {
        return account;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getIban() {
        return iban;
    }

    public String getQrIban() {
        return qrIban;
    }

    public String getHolder() {
        return holder;
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public AmountAndCurrency getBalance() {
        return balance;
    }

    public AmountAndCurrency getAvailableAmount() {
        return availableAmount;
    }
}
