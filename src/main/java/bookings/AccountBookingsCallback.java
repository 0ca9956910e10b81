/*
 * Handles the reply to a paged account-bookings request on the bookings screen. It appends the
 * received entries to the activity's list, stores the last entry and total as the paging position,
 * and marks the request done. When a BookingsLoadRequest was passed in, it then starts the
 * future-bookings load; otherwise it refreshes the list views directly.
 */
package bookings;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.assets.bookings.view.AccountBookingsActivity;
import com.albedor.android.mbanking.feature.assets.model.AccountBookingsResponse;

public final class AccountBookingsCallback extends ServiceCallback {
    public final AccountBookingsActivity activity;

    public final BookingsLoadRequest onDone;

    public AccountBookingsCallback(final AccountBookingsActivity self, final AccountBookingsActivity calling, final BookingsLoadRequest onDone) {
        super(calling);
        this.activity = self;
        this.onDone = onDone;
    }

    @Override
    public void onSuccess(final Object result) {
        final AccountBookingsResponse response = (AccountBookingsResponse) result;
        if (response != null && response.getAccountBookings() != null) {
            if (response.getAccountBookings().getAccountBookingList() != null && !response.getAccountBookings().getAccountBookingList().isEmpty()) {
                activity.bookings.addAll(response.getAccountBookings().getAccountBookingList());
            }
            activity.bookingsOffset = response.getAccountBookings().getLastEntry();
            activity.bookingsCount = response.getAccountBookings().getTotalEntries();
        }
        // More pages exist when the total is negative, meaning unknown, or when the offset is
        // below it. For example, last entry 50 of 120 gives true and 120 of 120 gives false. A
        // null response leaves the earlier values to decide.
        activity.bookingsHasMore = activity.bookingsCount < 0 || activity.bookingsOffset < activity.bookingsCount;
        activity.bookingsPending = true;

        if (onDone != null) {
            onDone.activity.loadFutureBookings(onDone.append, onDone.refreshOnly);
        } else {
            activity.refreshListViews();
        }
    }

    @Override
    public void onError(final Throwable tr, final String what) {
        // Runtime exceptions and a finishing activity leave the paging state untouched and start
        // no follow-up load or refresh.
        if (tr instanceof RuntimeException || (activity.isFinishing())) {
            return;
        }

        activity.bookingsHasMore = false;
        activity.bookingsPending = true;

        if (onDone != null) {
            onDone.activity.loadFutureBookings(onDone.append, onDone.refreshOnly);
        } else {
            activity.refreshListViews();
        }
    }
}
