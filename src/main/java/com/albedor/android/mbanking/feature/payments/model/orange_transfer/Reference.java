/*
 * Simple XML maps the reference as two optional attributes and builds it through the public
 * no-argument constructor. The setters let code fill both values directly, and each is stored as
 * given.
 */
package com.albedor.android.mbanking.feature.payments.model.orange_transfer;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * A payment reference: value as sent to the server, valueUi as shown.
 */
public class Reference implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private String value;

    @Attribute(required = false)
    private String valueUi;

    public Reference() {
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
