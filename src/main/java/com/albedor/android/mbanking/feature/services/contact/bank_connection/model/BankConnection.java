/*
 * Holds six optional bank details that Simple XML reads as child elements of the element mapped to
 * it. It has no @Root, so it is read as a nested element, here inside BankContactInformation,
 * which is also Serializable.
 */
package com.albedor.android.mbanking.feature.services.contact.bank_connection.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * The bank's payment and registration details.
 */
public class BankConnection implements Serializable {

    /**
     * Every field is optional and stays null when its element is missing.
     */
    @Element(required = false)
    private String bicSwift;

    @Element(required = false)
    private String clearingNumber;

    @Element(required = false)
    private String postAccount;

    @Element(required = false)
    private String vatNumber;

    @Element(required = false)
    private String uidNumber;

    @Element(required = false)
    private String fatcaNumber;

    public String getBicSwift() {
        return bicSwift;
    }

    public String getClearingNumber() {
        return clearingNumber;
    }

    public String getPostAccount() {
        return postAccount;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public String getUidNumber() {
        return uidNumber;
    }

    public String getFatcaNumber() {
        return fatcaNumber;
    }
}
