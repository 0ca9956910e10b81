/*
 * Handles the result of a booking details request for an activity. On success, the details list
 * from the response replaces the items held by the transaction details updater. A null response
 * falls back to the bookings given at construction. On failure no list is touched; instead the
 * load error view of the updater's activity is made visible.
 */
package app.view;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.assets.bookings.transaction_details.view.AccountBookingTransactionDetailsActivity;
import com.albedor.android.mbanking.feature.assets.model.AccountBookingDetailsResponse;

import java.util.ArrayList;

import app.resources.ViewIds;
import transactiondetails.TransactionDetailsListUpdater;

public final class AccountBookingCallback extends ServiceCallback {
    public final TransactionDetailsListUpdater listener;
    public final ArrayList bookings;

    public AccountBookingCallback(AccountBookingTransactionDetailsActivity activity, TransactionDetailsListUpdater updater, ArrayList initialBookings) {
        super(activity);
        this.listener = updater;
        this.bookings = initialBookings;
    }

    @Override
    public final void onResponse(Object response) {
        // Casting null yields null without an exception, so a null response still reaches the
        // check below safely.
        AccountBookingDetailsResponse detailsResponse = (AccountBookingDetailsResponse) response;
        TransactionDetailsListUpdater listenerInstance = this.listener;
        // Without a response the initially supplied bookings are shown
        if(response == null){
            listenerInstance.replaceItems(bookings);
        }else{
            listener.replaceItems(detailsResponse.getAccountBookingDetailList());
        }
    }


    @Override
    public final void onError(Throwable throwable, String errorMessage) {
        this.listener.activity.setViewVisibility(true, ViewIds.detailsLoadError);
    }
}
