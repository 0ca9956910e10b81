package com.albedor.android.mbanking.base.service.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A way the charges of an international payment may be split, identified by its code.
 */
@Root(name = "chargeOptions", strict = false)
public class ChargeOptions implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private int chargeCode;

    public int getChargeCode() {
        return chargeCode;
    }
}
