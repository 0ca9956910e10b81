package com.albedor.android.mbanking.feature.payments.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * Processing status of a payment. The id is numeric text: "28" scheduled, 33 and above in
 * processing.
 */
public class Status implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private String statusId;

    @Attribute(required = false)
    private String name;

    public Status() {
    }

    public String getName() {
        return name;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }
}
