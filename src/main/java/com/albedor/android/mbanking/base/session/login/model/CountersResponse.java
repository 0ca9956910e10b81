/*
 * Holds the badge counters of a getCountersResponse parsed by Simple XML; each counter element is
 * optional.
 */
package com.albedor.android.mbanking.base.session.login.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer to the counters request: the numbers shown as badges on the features. The unread
 * documents count comes from the documents service and is added after parsing.
 */
@Root(name = "getCountersResponse", strict = false)
public class CountersResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    /**
     * A missing element leaves the int at 0, the same value as an explicit zero count, so the two
     * cannot be told apart.
     */
    @Element(required = false)
    private int unreadMailsCounter;

    @Element(required = false)
    private int openEbillCounter;

    @Element(required = false)
    private int unreadEbillCounter;

    @Element(required = false)
    private int paymentsVisaCounter;

    @Element(required = false)
    private int standingOrdersVisaCounter;

    @Element(required = false)
    private int signLaterCounter;

    /**
     * It has no XML annotation, so the parser never sets it; it stays 0 until
     * setUnreadDocumentsCounter stores the count from the other service.
     */
    private int unreadDocumentsCounter;

    public int getUnreadMailsCounter() {
        return unreadMailsCounter;
    }

    public int getOpenEbillCounter() {
        return openEbillCounter;
    }

    public int getUnreadEbillCounter() {
        return unreadEbillCounter;
    }

    public int getPaymentsVisaCounter() {
        return paymentsVisaCounter;
    }

    public int getStandingOrdersVisaCounter() {
        return standingOrdersVisaCounter;
    }

    public int getSignLaterCounter() {
        return signLaterCounter;
    }

    public void setUnreadDocumentsCounter(final int unreadDocumentsCounter) {
        this.unreadDocumentsCounter = unreadDocumentsCounter;
    }
}
