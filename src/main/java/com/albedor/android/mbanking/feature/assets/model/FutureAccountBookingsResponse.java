/*
 * Maps the getFutureAccountBookingsResponse root: the future booking elements lie inline under the
 * root, next to two paging counters. totalEntries comes negative when unknown. Both counters are
 * optional ints, so an absent attribute reads as 0, which differs from that negative marker, and
 * unmapped content is skipped because of strict=false.
 */
package com.albedor.android.mbanking.feature.assets.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Answer to the future account bookings request: one page of future bookings and the paging
 * counters.
 */
@Root(name = "getFutureAccountBookingsResponse", strict = false)
public class FutureAccountBookingsResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    @ElementList(inline = true, required = false)
    private List<FutureAccountBooking> futureAccountBookingsList;

    @Attribute(required = false)
    private int lastEntry;

    /** Negative when unknown. */
    @Attribute(required = false)
    private int totalEntries;

    public List<FutureAccountBooking> getFutureAccountBookingsList() {
        return futureAccountBookingsList;
    }

    public int getLastEntry() {
        return lastEntry;
    }

    public int getTotalEntries() {
        return totalEntries;
    }
}
