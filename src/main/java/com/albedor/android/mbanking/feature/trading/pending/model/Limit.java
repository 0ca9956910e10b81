package com.albedor.android.mbanking.feature.trading.pending.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * A limit type of a stock order (e.g. market, limit, stop limit) and which limit fields it lets
 * the customer fill in. Its text is its name, as the limit picker shows it.
 */
public class Limit implements Serializable {

    @Attribute(required = false)
    private String limitId;

    @Attribute(required = false)
    private String limitName;

    @Attribute(required = false)
    private boolean limitFieldEditable;

    @Attribute(required = false)
    private boolean stopLimitFieldEditable;

    public String getLimitId() {
        return limitId;
    }

    public String getLimitName() {
        return limitName;
    }

    public boolean isLimitFieldEditable() {
        return limitFieldEditable;
    }

    public boolean isStopLimitFieldEditable() {
        return stopLimitFieldEditable;
    }

    @Override
    public String toString() {
        return limitName;
    }
}
