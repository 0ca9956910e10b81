package com.albedor.android.mbanking.feature.payments.recipient_form.model;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * A data model class for a reference number.
 */
public class ReferenceNumber implements Serializable {
    private String value = "";
    private String valueUi = "";

    /**
     * Returns the value of the reference number.
     */
    public String getValue() {
        return value;
    }

    /**
     * Returns the display value of the reference number.
     */
    public String getValueUi() {
        return valueUi;
    }

    /**
     * Sets the value of the reference number.
     * Any spaces will be filtered out.
     */
    public void setValue(String value) {
        // When StringUtils.isBlank(value) holds the value becomes "". Otherwise only plain spaces are removed,
        // e.g. "12 3456 7" becomes "1234567".
        this.value = StringUtils.isBlank(value) ? "" : value.replaceAll(" ", "");
    }

    /**
     * Sets the display value of the reference number.
     */
    public void setValueUi(String valueUi) {
        this.valueUi = valueUi;
    }

    public ReferenceNumber() {
    }

    /**
     * Creates a new instance with the given value and display value.
     */
    public ReferenceNumber(String value, String uiValue) {
        // This constructor stores both values as given, without the space removal done by
        // setValue.
        this.value = value;
        this.valueUi = uiValue;
    }
}
