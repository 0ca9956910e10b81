/*
 * Handles the result of a depot position bookings request. The response's booking list is passed
 * to the transactions updater for display, or the positions given at construction are passed when
 * the response is null. On failure the bookings held by the updater's activity are emptied and the
 * page information is refreshed.
 */
package app.view;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.assets.depots.transaction_details.view.AccountDepotPositionTransactionDetailsActivity;
import com.albedor.android.mbanking.feature.assets.model.DepotPositionBookingsResponse;

import java.util.ArrayList;

import depots.details.listeners.TransactionsListUpdater;

public final class DepotPositionCallback extends ServiceCallback {
    public final TransactionsListUpdater listener;
    public final ArrayList positions;

    public DepotPositionCallback(AccountDepotPositionTransactionDetailsActivity activity, TransactionsListUpdater updater, ArrayList initialPositions) {
        super(activity);
        this.listener = updater;
        this.positions = initialPositions;
    }

    @Override
    public final void onResponse(Object response) {
        DepotPositionBookingsResponse bookingsResponse = (DepotPositionBookingsResponse) response;
        TransactionsListUpdater listenerInstance = this.listener;
        // Without a response the initially supplied positions are shown
        if(response == null){
            listenerInstance.refreshTransactions(positions);
        }else{
            listener.refreshTransactions(bookingsResponse.getDeoptPositionBookingList());
        }
    }


    @Override
    public final void onError(Throwable throwable, String errorMessage) {
        // Clearing comes first so the page update that follows works on an empty bookings list
        // rather than stale entries.
        listener.activity.bookings.clear();
        listener.activity.updatePageInformations();
    }
}
