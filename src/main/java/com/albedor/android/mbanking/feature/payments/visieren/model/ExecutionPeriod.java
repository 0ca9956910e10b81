/*
 * Holds a periodicity read from two attributes. periodId is required, so Simple XML fails on an
 * element without it, while name is optional. toString returns the name, which is null when the
 * attribute is absent.
 */
package com.albedor.android.mbanking.feature.payments.visieren.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * A standing-order periodicity (e.g. weekly, monthly) by id and display name.
 */
public class ExecutionPeriod implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute
    private int periodId;

    @Attribute(required = false)
    private String name;

    public ExecutionPeriod() {
    }

    public String getName() {
        return name;
    }

    public int getPeriodId() {
        return periodId;
    }

    @Override
    public String toString() {
        return name;
    }
}
