/*
 * Callback for the sign-later payments request. An OK response stores its payment orders on the
 * activity, and every outcome sets paymentsLoaded. With a holder, the callback then calls
 * loadStandingOrders on the holder's activity and does not call updateUi itself. Without a holder,
 * it calls updateUi directly.
 */
package payments.pending.listeners;

import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.payments.model.PaymentsResponse;
import com.albedor.android.mbanking.feature.payments.pending.controller.SignLaterPaymentsActivity;
import com.albedor.android.mbanking.feature.payments.pending.model.PaymentOrders;


public final class SignLaterPaymentsCallback extends ServiceCallback {
    public final SignLaterPaymentsActivity activity;
    /**
     * Despite its name, this is the chaining holder, separate from the completion activity passed
     * to the superclass. Null means nothing is chained.
     */
    public final SignLaterActivityHolder completion;

    public SignLaterPaymentsCallback(SignLaterPaymentsActivity activity, SignLaterPaymentsActivity completion, SignLaterActivityHolder activityHolder) {
        super(completion);
        this.activity = activity;
        this.completion = activityHolder;
    }

    @Override
    public final void onSuccess(Object data) {
        PaymentsResponse response = (PaymentsResponse) data;
        // Only state "OK" stores orders. A null or non-OK response keeps the previous
        // signLaterOrders, and paymentsLoaded is still set below.
        if (response != null && response.getState().equals("OK")) {
            PaymentOrders paymentOrders = response.getPaymentOrders();
            this.activity.signLaterOrders = paymentOrders.getPaymentOrders();

        }

        this.activity.paymentsLoaded = true;
        SignLaterActivityHolder completion = this.completion;
        if (completion != null) {
            completion.activity.loadStandingOrders();
        } else {
            this.activity.updateUi();
        }

    }

    @Override
    public final void onError(Throwable throwable, String message) {
        this.activity.paymentsLoaded = true;
        SignLaterActivityHolder completion = this.completion;
        if (completion != null) {
            completion.activity.loadStandingOrders();
        } else {
            this.activity.updateUi();
        }
        int errorCode = ErrorHandler.DEFAULT_CODE;
    }
}
