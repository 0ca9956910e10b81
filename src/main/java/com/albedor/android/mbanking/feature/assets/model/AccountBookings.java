package com.albedor.android.mbanking.feature.assets.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

/**
 * One page of past bookings: the bookings and the paging counters.
 */
public class AccountBookings implements Serializable {

    private static final long serialVersionUID = 1L;

    @ElementList(inline = true, required = false)
    private List<AccountBooking> accountBookingList;

    /** Entry number of the last booking in this page; the next page starts after it. */
    @Attribute(required = false)
    private int lastEntry;

    /** Number of bookings in all pages; negative when unknown. */
    @Attribute(required = false)
    private int totalEntries;

    public List<AccountBooking> getAccountBookingList() {
        return accountBookingList;
    }

    public int getLastEntry() {
        return lastEntry;
    }

    public int getTotalEntries() {
        return totalEntries;
    }
}
