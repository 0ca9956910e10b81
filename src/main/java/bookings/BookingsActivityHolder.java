/*
 * Wraps a bookings activity in one field of an object that implements BookingsViewContract, adding
 * no methods of its own.
 */
package bookings;

import app.list.BookingsViewContract;

import com.albedor.android.mbanking.feature.assets.bookings.view.AccountBookingsActivity;

public final class BookingsActivityHolder implements BookingsViewContract {
    public final AccountBookingsActivity activity;

    public BookingsActivityHolder(final AccountBookingsActivity activity) {
        this.activity = activity;
    }

}
