/*
 * Maps the XML response that carries the details of one account booking into a serializable
 * object, read by the Simple XML framework. The root element name must match. Because strict is
 * false, unknown elements and attributes in the response are ignored. Callers read the detail
 * list, the booking id and the omitted count through the getters, and the list getter never hands
 * back null.
 */
package com.albedor.android.mbanking.feature.assets.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Contains some accounting details.
 */
@Root(name = "getAccountBookingDetailsWithWagePaymentResponse", strict = false)
public class AccountBookingDetailsResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Detail elements sit directly under the root with no wrapping element. When none are sent,
     * the field stays null until the getter replaces it.
     */
    @ElementList(inline = true, required = false)
    private List<AccountBookingDetail> accountBookingDetailList;

    @Attribute(required = false)
    private String accountBookingId;

    /**
     * When the attribute is missing, this keeps the int default 0.
     */
    @Attribute(required = false)
    private int omittedBookings;

    /**
     * A null list is replaced by the shared immutable empty list, so adding to the returned list
     * in that case throws UnsupportedOperationException.
     */
    public List<AccountBookingDetail> getAccountBookingDetailList() {
        if (accountBookingDetailList == null) {
            accountBookingDetailList = Collections.emptyList();
        }
        return accountBookingDetailList;
    }

    public String getAccountBookingId() {
        return accountBookingId;
    }

    public int getOmittedBookings() {
        return omittedBookings;
    }

    public void setAccountBookingDetailList(List<AccountBookingDetail> accountBookingDetailList) {
        this.accountBookingDetailList = accountBookingDetailList;
    }

    public void setAccountBookingId(String accountBookingId) {
        this.accountBookingId = accountBookingId;
    }

    public void setOmittedBookings(int omittedBookings) {
        this.omittedBookings = omittedBookings;
    }
}
