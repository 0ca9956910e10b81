package com.albedor.android.mbanking.feature.payments.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * A postal account number: value as sent to the server, valueUi as shown to the user.
 */
public class PostAccount implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private String value;

    @Attribute(required = false)
    private String valueUi;

    public PostAccount() {
    }

    public String getValue() {
        return value;
    }

    public String getValueUi() {
        return valueUi;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueUi(String valueUi) {
        this.valueUi = valueUi;
    }
}
