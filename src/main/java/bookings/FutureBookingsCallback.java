/*
 * Handles the reply to a future-bookings request. It appends the entries to the activity's future
 * list, stores the paging position and total, marks the request done and refreshes the list views.
 * On an error that is not a runtime exception, and while the activity is not finishing, it stops
 * further paging but still refreshes.
 */
package bookings;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.assets.bookings.view.AccountBookingsActivity;
import com.albedor.android.mbanking.feature.assets.model.FutureAccountBookingsResponse;

public final class FutureBookingsCallback extends ServiceCallback {
    public final AccountBookingsActivity activity;

    public FutureBookingsCallback(final AccountBookingsActivity self, final AccountBookingsActivity calling) {
        super(calling);
        this.activity = self;
    }

    @Override
    public void onSuccess(final Object result) {
        final FutureAccountBookingsResponse response = (FutureAccountBookingsResponse) result;
        if (response != null) {
            if (response.getFutureAccountBookingsList() != null && !response.getFutureAccountBookingsList().isEmpty()) {
                activity.futureBookings.addAll(response.getFutureAccountBookingsList());
            }
            activity.futureOffset = response.getLastEntry();
            activity.futureCount = response.getTotalEntries();
        }
        // Paging continues when the total is negative, meaning unknown, or the offset is below it.
        // For example, offset 30 of 30 stops paging. With a null response, the offset and count
        // from earlier pages decide.
        activity.futureHasMore = activity.futureCount < 0 || activity.futureOffset < activity.futureCount;
        activity.futurePending = true;
        activity.refreshListViews();
    }

    @Override
    public void onError(final Throwable tr, final String what) {
        if (tr instanceof RuntimeException || (activity.isFinishing())) {
            return;
        }

        activity.futureHasMore = false;
        activity.futurePending = true;
        activity.refreshListViews();
    }
}
