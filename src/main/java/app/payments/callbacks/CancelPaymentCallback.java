/*
 * Completes a single-payment cancellation: it sets the state to OK or FAILED and picks a message.
 * It clears submitInProgress, hides progress, closes the wizard through
 * PaymentNavigator.finishWithResult and then calls onCancelCompleted. A service error always
 * finishes as FAILED with the local cancel-failed text.
 */
package app.payments.callbacks;

import android.app.Activity;

import app.payments.flow.PaymentNavigator;
import app.resources.StringIds2;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.payments.CancelPaymentResponse;

public final class CancelPaymentCallback extends ServiceCallback {

    public final CancelClickListener listener;

    public CancelPaymentCallback(CancelClickListener listener, Activity activity) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void onResponse(Object result) {
        CancelPaymentResponse response = (CancelPaymentResponse) result;
        listener.activity.setViewVisibility(false, ViewIds.progressView);
        listener.activity.setViewVisibility(false, ViewIds.progressView);

        // Only the exact state "FAILED" is an error; any other state is reported as OK.
        boolean isError = response.getState().equals("FAILED");

        String message;
        // The first server message wins whatever the state; with no messages a local string is
        // used. For example, FAILED with an empty list gives the cancel-failed text.
        if (response.getMessages() == null || response.getMessages().isEmpty()) {
            message = listener.activity.getResources().getString(isError ? StringIds2.cancelFailed : StringIds2.cancelSucceeded);
        } else {
            message = response.getMessages().get(0).getMessage();
        }

        String state = !isError ? "OK" : "FAILED";

        listener.activity.submitInProgress = false;
        listener.activity.setViewVisibility(false, ViewIds.progressView);

        // The wizard is finished with its result before onCancelCompleted is notified.
        PaymentNavigator.finishWithResult(listener.activity, state, message, false);
        listener.activity.onCancelCompleted();
    }

    @Override
    public void onError(Throwable ex, String errorMessage) {
        listener.activity.setViewVisibility(false, ViewIds.progressView);
        listener.activity.setViewVisibility(false, ViewIds.progressView);
        listener.activity.submitInProgress = false;
        PaymentNavigator.finishWithResult(listener.activity, "FAILED", listener.activity.getResources().getString(StringIds2.cancelFailed), false);
        listener.activity.onCancelCompleted();
    }
}
