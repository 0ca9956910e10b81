/*
 * Handles the reply to a Visa payments load on the activity. An "OK" state stores the payment
 * list. Either way, paymentsStale is set to true. The callback then chains into loading standing
 * orders if a holder was given, or refreshes the views directly. A non-runtime error follows the
 * same chain-or-refresh path without touching payments, unless the activity is finishing.
 */
package visa.payments;

import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.payments.visieren.model.PaymentsVisaResponse;
import com.albedor.android.mbanking.feature.payments.visieren.view.VisaPaymentsActivity;

public final class PaymentsCallback extends ServiceCallback {

    public final VisaPaymentsActivity activity;
    public final VisaActivityHolder holder;

    /**
     * Payments go to activity and baseActivity to ServiceCallback. A null holder means no
     * standing-order load follows.
     */
    public PaymentsCallback(VisaPaymentsActivity activity, VisaPaymentsActivity baseActivity, VisaActivityHolder holder) {
        super(baseActivity);
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object result) {
        PaymentsVisaResponse paymentsVisaResponse = (PaymentsVisaResponse) result;
        // A null or non-"OK" reply keeps the earlier payments list, but the flag below is still
        // set.
        if (paymentsVisaResponse != null && paymentsVisaResponse.getState().equals("OK")) {
            activity.payments = paymentsVisaResponse.getPaymentOrdersForVisa().getVisaWithPayments();
        }
        activity.paymentsStale = true;
        // With a holder, this returns without calling updateViews here.
        if (holder != null) {
            holder.activity.loadStandingOrders();
            return;
        }
        activity.updateViews();
    }

    @Override
    public final void onError(Throwable ex, String errorMessage) {
        // A RuntimeException, or an activity that is finishing, makes this callback do nothing at
        // all.
        if (!(ex instanceof RuntimeException) && !activity.isFinishing()) {
            activity.paymentsStale = true;
            if (holder != null) {
                holder.activity.loadStandingOrders();
            } else {
                activity.updateViews();
            }
            int i = ErrorHandler.DEFAULT_CODE;
        }
    }
}
