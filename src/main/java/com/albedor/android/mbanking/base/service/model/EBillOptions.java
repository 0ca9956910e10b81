package com.albedor.android.mbanking.base.service.model;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * This model represents the ebillOptions element.
 *
 */

@Element(name = "ebillOptions")
public class EBillOptions implements Serializable {

    /**
     * Magic number for identifying Leon-Paynet.
     */
    public static final int LEON_PAYNET_VERSION = 3;

    /** The paynet version. */
    @Attribute(required = false)
    private int paynetVersion = 0;

    /** The paynet activated. */
    @Attribute(required = false)
    private boolean paynetActivated = false;

    /** The ebill id. */
    @Attribute(required = false)
    private String ebillId;

    /**
     * @return the ebillId
     */
    public String getEbillId() {
        return ebillId;
    }

    /**
     * Returns the paynetVersion.
     *
     * @return the paynetVersion
     */
    public int getPaynetVersion() {
        // 0 when the attribute is absent, as the field is initialized.
        return paynetVersion;
    }

    /**
     * Returns the isPaynetActivated.
     *
     * @return the isPaynetActivated
     */
    public boolean isPaynetActivated() {
        // False when the attribute is absent.
        return paynetActivated;
    }

    /**
     * Checks if an ebill id is present.
     *
     * @return true if it has an ebill (meaning that is registered for zenrenex)
     */
    public boolean isRegisteredForZenrenex() {
        // Registration depends on ebillId only, not on paynetActivated or paynetVersion.
        return StringUtils.isNotBlank(ebillId);
    }

    /**
     * @param ebillId
     *            the ebillId to set
     */
    public void setEbillId(final String ebillId) {
        this.ebillId = ebillId;
    }

    /**
     * @param paynetActivated
     *            the isPaynetActivated to set
     */
    public void setPaynetActivated(final boolean paynetActivated) {
        this.paynetActivated = paynetActivated;
    }

    /**
     * @param paynetVersion
     *            the paynetVersion to set
     */
    public void setPaynetVersion(final int paynetVersion) {
        this.paynetVersion = paynetVersion;
    }
}
