/*
 * Carries the activity and the two flags that AccountBookingsCallback passes to loadFutureBookings
 * once a bookings page has been handled, so the future-bookings load runs next.
 */
package bookings;

import com.albedor.android.mbanking.feature.assets.bookings.view.AccountBookingsActivity;

public final class BookingsLoadRequest {
    public final AccountBookingsActivity activity;

    public final boolean append;

    public final boolean refreshOnly;

    public BookingsLoadRequest(final AccountBookingsActivity activity, final boolean append, final boolean refreshOnly) {
        this.activity = activity;
        this.append = append;
        this.refreshOnly = refreshOnly;
    }
}
