package com.albedor.android.mbanking.feature.services.location.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * A phone or fax number of a consultant.
 */
public class ConsultantPhone implements Serializable {

    @Attribute(required = false)
    private String number;

    public String getNumber() {
        return number;
    }
}
