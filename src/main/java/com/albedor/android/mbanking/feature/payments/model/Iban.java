/*
 * Simple XML reads and writes both values as optional attributes of one element.
 */
package com.albedor.android.mbanking.feature.payments.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * An IBAN: ibanValue upper-cased without spaces, ibanValueUi grouped for display.
 */
public class Iban implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Either attribute may be null after parsing. The setters store values exactly as given and do
     * no upper-casing or grouping themselves.
     */
    @Attribute(required = false)
    private String ibanValue;

    @Attribute(required = false)
    private String ibanValueUi;

    public Iban() {
    }

    public String getIbanValue() {
        return ibanValue;
    }

    public String getIbanValueUi() {
        return ibanValueUi;
    }

    public void setIbanValue(String ibanValue) {
        this.ibanValue = ibanValue;
    }

    public void setIbanValueUi(String ibanValueUi) {
        this.ibanValueUi = ibanValueUi;
    }
}
