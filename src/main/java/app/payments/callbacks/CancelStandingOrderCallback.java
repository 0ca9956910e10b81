/*
 * Completes a standing-order cancellation the same way CancelPaymentCallback completes a payment
 * cancellation, but it reads a CancelStandingOrderResponse. A state of "FAILED" is the only error,
 * and the first server message, or a local cancel text, becomes the result message.
 * submitInProgress is cleared before the wizard finishes, and onCancelCompleted is called last.
 * Service errors finish as FAILED.
 */
package app.payments.callbacks;

import android.app.Activity;

import app.payments.flow.PaymentNavigator;
import app.resources.StringIds2;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.payments.standing_orders.model.CancelStandingOrderResponse;

public final class CancelStandingOrderCallback extends ServiceCallback {

    /**
     * The listener that started the request; its activity is the wizard updated here.
     */
    public final CancelClickListener owner;

    public CancelStandingOrderCallback(CancelClickListener listener, Activity activity) {
        super(activity);
        this.owner = listener;
    }

    @Override
    public void onResponse(Object result) {
        CancelStandingOrderResponse response = (CancelStandingOrderResponse) result;
        owner.activity.setViewVisibility(false, ViewIds.progressView);
        owner.activity.setViewVisibility(false, ViewIds.progressView);

        boolean isError = response.getState().equals("FAILED");

        String message;
        // Example: state OK with no messages yields the cancel-succeeded text, while any message
        // list uses its first entry.
        if (response.getMessages() == null || response.getMessages().isEmpty()) {
            message = owner.activity.getResources().getString(isError ? StringIds2.cancelFailed : StringIds2.cancelSucceeded);
        } else {
            message = response.getMessages().get(0).getMessage();
        }

        String state = !isError ? "OK" : "FAILED";

        owner.activity.submitInProgress = false;
        owner.activity.setViewVisibility(false, ViewIds.progressView);
        PaymentNavigator.finishWithResult(owner.activity, state, message, false);
        owner.activity.onCancelCompleted();
    }

    @Override
    public void onError(Throwable ex, String errorMessage) {
        owner.activity.setViewVisibility(false, ViewIds.progressView);
        owner.activity.setViewVisibility(false, ViewIds.progressView);
        owner.activity.submitInProgress = false;
        PaymentNavigator.finishWithResult(owner.activity, "FAILED", owner.activity.getResources().getString(StringIds2.cancelFailed), false);
        owner.activity.onCancelCompleted();
    }
}
