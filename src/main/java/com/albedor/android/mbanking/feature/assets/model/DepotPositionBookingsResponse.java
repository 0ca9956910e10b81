/*
 * Maps the XML response that lists the bookings of one depot position. The root element name must
 * match, and unknown elements or attributes are ignored because strict is false.
 */
package com.albedor.android.mbanking.feature.assets.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Represents a list of depot position bookings.
 */
@Root(name = "getDepotPositionBookingsResponse", strict = false)
public class DepotPositionBookingsResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;
    /**
     * This is a required inline list: the booking elements sit straight under the root, and Simple
     * XML treats a missing list as a parse error. The getter passes the field through with no null
     * replacement.
     */
    @ElementList(inline = true, required = true)
    private List<DepotPositionBooking> depotPositionBookingList;
    /**
     * This is optional, so it is null when the response does not carry it.
     */
    @Attribute(required = false)
    private String depotPositionId;
    /**
     * This is a required attribute, so parsing fails without it.
     */
    @Attribute
    private int omittedPositions;

    public List<DepotPositionBooking> getDeoptPositionBookingList() {
        return depotPositionBookingList;
    }

    public String getDepotPositionId() {
        return depotPositionId;
    }

    public int getOmittedPositions() {
        return omittedPositions;
    }

    public void setDeoptPositionBookingList(List<DepotPositionBooking> depotPositionBookingList) {
        this.depotPositionBookingList = depotPositionBookingList;
    }

    public void setDepotPositionId(String depotPositionId) {
        this.depotPositionId = depotPositionId;
    }

    public void setOmittedPositions(int ommitedPositions) {
        this.omittedPositions = ommitedPositions;
    }
}
