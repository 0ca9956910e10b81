/*
 * Reacts to the end of a pending-payments load started from the bookings screen. In both outcomes
 * it first hides the progress indicator. On success it opens the screen for managing pending
 * payments for the current account; on failure it passes the error to the shared error handler.
 */
package bookings;

import android.content.Intent;

import app.errors.ErrorHandler;
import app.payments.PaymentListener;
import app.resources.ViewIds;

import com.albedor.android.mbanking.feature.assets.bookings.view.AccountBookingsActivity;
import com.albedor.android.mbanking.feature.payments.pending.controller.ManagePendingPaymentsActivity;

public final class PendingPaymentsListener implements PaymentListener {
    public final AccountBookingsActivity activity;

    public PendingPaymentsListener(final AccountBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.setViewVisibility(false, ViewIds.PENDING_PAYMENTS_PROGRESS);
        final Intent intent = new Intent(activity, ManagePendingPaymentsActivity.class);
        // The account id is the only extra the new screen receives.
        intent.putExtra("ccrnt_ccnt", activity.account.getAccountId());
        activity.startActivity(intent);
    }

    @Override
    public void onError(final Throwable tr, final String what) {
        activity.setViewVisibility(false, ViewIds.PENDING_PAYMENTS_PROGRESS);
        ErrorHandler.handleThrowable(what, activity, tr);
    }
}
