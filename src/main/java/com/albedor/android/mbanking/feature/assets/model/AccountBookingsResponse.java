/*
 * Wraps the accountBookings element of a getAccountBookingsResponse root. strict=false makes the
 * reader skip content this class does not map, and a missing accountBookings element makes
 * getAccountBookings return null.
 */
package com.albedor.android.mbanking.feature.assets.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer to the account bookings request.
 */
@Root(name = "getAccountBookingsResponse", strict = false)
public class AccountBookingsResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    @Element(required = false)
    private AccountBookings accountBookings;

    public AccountBookings getAccountBookings() {
        return accountBookings;
    }
}
