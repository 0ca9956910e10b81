/*
 * Maps the attributes of one advicePermissions XML element onto fields with the Simple XML
 * framework. Every attribute is optional, and strict=false lets unknown content pass, so a missing
 * attribute leaves 0, null or false.
 */
package com.albedor.android.mbanking.base.service.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A kind of payment advice (notification) the user may choose.
 */
@Root(name = "advicePermissions", strict = false)
public class AdvicePermissions implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private int adviceId;

    @Attribute(required = false)
    private String name;

    /**
     * There is no setter for this field, so outside code only ever sees the value as it was read.
     */
    @Attribute(required = false)
    private boolean allowedAdvice;

    public int getAdviceId() {
        return adviceId;
    }

    public String getName() {
        return name;
    }

    public boolean isAllowedAdvice() {
        return allowedAdvice;
    }

    public void setAdviceId(final int adviceId) {
        this.adviceId = adviceId;
    }

    public void setName(final String name) {
        this.name = name;
    }
}
