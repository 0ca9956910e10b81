package com.albedor.android.mbanking.feature.assets.model;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;

/**
 * A past or future booking of an account as the bookings lists show it.
 */
public interface IBooking {

    AmountAndCurrency getAmount();

    /** Running balance after the booking. */
    AmountAndCurrency getBalance();

    String getDescription();

    /** "credit" or "debit". */
    String getType();

    /** Booking date as sent by the server. */
    String getDate();
}
