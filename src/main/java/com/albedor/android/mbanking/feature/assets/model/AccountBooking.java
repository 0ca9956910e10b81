/*
 * A Simple XML mapping of one booking that also serves as an IBooking. The overridden getters give
 * the date, description, type, amount and balance to code working on that interface. bookingId and
 * valuta can only be reached through this class.
 */
package com.albedor.android.mbanking.feature.assets.model;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * A past booking of an account. Serializable, because it travels as intent extra
 * "selected_account_booking".
 */
@Element
public class AccountBooking implements IBooking, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The only required attribute; a booking element without it fails to parse.
     */
    @Attribute
    private String bookingId;

    /**
     * date and valuta are kept as the strings the server sends; nothing here parses or checks
     * them.
     */
    @Attribute(required = false)
    private String date;

    @Attribute(required = false)
    private String valuta;

    @Attribute(required = false)
    private String description;

    @Attribute(required = false)
    private String type;

    @Element(name = "amount", required = false)
    private AmountAndCurrency amount;

    @Element(name = "balance", required = false)
    private AmountAndCurrency balance;

    public String getBookingId() {
        return bookingId;
    }

    @Override
    public String getDate() {
        return date;
    }

    public String getValuta() {
        return valuta;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public AmountAndCurrency getAmount() {
        return amount;
    }

    @Override
    public AmountAndCurrency getBalance() {
        return balance;
    }
}
