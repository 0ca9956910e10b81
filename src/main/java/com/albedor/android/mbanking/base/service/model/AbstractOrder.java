package com.albedor.android.mbanking.base.service.model;

import java.io.Serializable;
import java.util.Date;

import com.albedor.android.mbanking.feature.payments.model.Status;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

import app.codec.DateFormats;

/**
 * Abstract representation of an order.
 *
 */
public abstract class AbstractOrder implements Serializable, Comparable<AbstractOrder> {

    /**
     * Serial id for the order.
     */
    private static final long serialVersionUID = -1376932326208387083L;

    /** The order status group. */
    @Attribute(required = false)
    private String orderStatusGrp;

    /** The order identifier. */
    @Attribute(required = false)
    private String orderId;

    /** The order creation date time. */
    @Attribute(required = false)
    private String orderCreationDateTime;

    /** The order modification date time. */
    @Attribute(required = false)
    private String orderModifDateTime;

    /** The order status. */
    @Element(required = false)
    private Status orderStatus;

    /** {@inheritDoc} */
    @Override
    public int compareTo(final AbstractOrder o) {
        // Orders sort by modification time, newest first, because the argument's date is compared
        // against this one's. Both strings must parse with the same DateFormats format code.
        Date orderModifDate = DateFormats.parseDate(orderModifDateTime, (byte) 10);
        Date oModifDate = DateFormats.parseDate(o.getOrderModifDateTime(), (byte) 10);
        return oModifDate.compareTo(orderModifDate);
    }

    /**
     * @return the orderCreationDateTime
     */
    public String getOrderCreationDateTime() {
        return orderCreationDateTime;
    }

    /**
     * @return the orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * @return the orderModifDateTime
     */
    public String getOrderModifDateTime() {
        return orderModifDateTime;
    }

    /**
     * @return the orderStatus
     */
    public Status getOrderStatus() {
        return orderStatus;
    }

    /**
     * @return the orderStatusGrp
     */
    public String getOrderStatusGrp() {
        return orderStatusGrp;
    }

    /**
     * Checks if the current order is active or not.
     * 
     * @return the boolean
     */
    public boolean isActive() {
        // The comparison is case-insensitive, and a missing group makes the order inactive.
        return "ACTIVE".equalsIgnoreCase(orderStatusGrp);
    }

    /**
     * @param orderCreationDateTime
     *            the orderCreationDateTime to set
     */
    public void setOrderCreationDateTime(final String orderCreationDateTime) {
        this.orderCreationDateTime = orderCreationDateTime;
    }

    /**
     * @param orderId
     *            the orderId to set
     */
    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

    /**
     * @param orderModifDateTime
     *            the orderModifDateTime to set
     */
    public void setOrderModifDateTime(final String orderModifDateTime) {
        this.orderModifDateTime = orderModifDateTime;
    }

    /**
     * @param orderStatus
     *            the orderStatus to set
     */
    public void setOrderStatus(final Status orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * @param orderStatusGrp
     *            the orderStatusGrp to set
     */
    public void setOrderStatusGrp(final String orderStatusGrp) {
        this.orderStatusGrp = orderStatusGrp;
    }
}
