package com.albedor.android.mbanking.base.service.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * A reason the user may give for blocking, unblocking or replacing a card. The optional
 * description is set by the screen while the reason is selected.
 */
public class ReasonPermission implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private int reasonId;

    @Attribute(required = false)
    private String name;

    private transient String optionalDescription;

    public int getReasonId() {
        return reasonId;
    }

    public String getName() {
        return name;
    }

    public String getOptionalDescription() {
        return optionalDescription;
    }

    public void setOptionalDescription(final String optionalDescription) {
        this.optionalDescription = optionalDescription;
    }
}
