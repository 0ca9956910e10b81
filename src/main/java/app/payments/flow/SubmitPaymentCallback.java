/*
 * Handles the answer to validating or submitting a payment. The progress dialog is hidden in every
 * case. In a single-step flow the returned payment goes to a PaymentResultHandler; otherwise the
 * wizard's submitInProgress flag is cleared and the whole response goes to a SubmitPaymentHandler.
 * Both go through MessageUtils. On error it hides the dialog and clears submitInProgress, showing
 * nothing else.
 */
package app.payments.flow;

import android.app.Activity;

import app.payments.callbacks.PaymentResultHandler;
import app.payments.callbacks.PaymentWizardHolder;
import app.payments.callbacks.SubmitPaymentHandler;
import app.resources.ViewIds;
import app.payments.results.MessageUtils;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.payments.model.Payment;
import com.albedor.android.mbanking.feature.payments.model.SubmitPaymentResponse;

/**
 * Base service callback for validation and submission of the payment.
 */
public final class SubmitPaymentCallback extends ServiceCallback<SubmitPaymentResponse> {

    /**
     * Targeted parameters closure.
     */
    public final SubmitPaymentParams params;

    /**
     * The single step flag.
     */
    public final boolean isSingleStep;

    /**
     * Constructs a new instance.
     *
     * @param activity     the activity.
     * @param isSingleStep the single step flag.
     */
    public SubmitPaymentCallback(
                final SubmitPaymentParams params,
                final Activity activity,
                final boolean isSingleStep) {
        super(activity);
        this.params = params;
        this.isSingleStep = isSingleStep;
    }

    @Override
    public final void onSuccess(final SubmitPaymentResponse data) {
        PaymentWizardHolder callback = params.callback;
        // The single-step flag alone picks the branch; no field of the response is consulted for
        // it.
        boolean isNoSecurityAllowed = isSingleStep;

        callback.activity.setViewVisibility(false, ViewIds.progress_dialog);

        if (isNoSecurityAllowed) {
            Payment payment = data.getPaymentResponse();

            MessageUtils.handlePaymentResponse(true, callback.activity,
                    new PaymentResultHandler(callback.activity, payment), data);
        } else {
            // Only this branch clears submitInProgress on success; the single-step branch leaves
            // it as it is.
            callback.activity.submitInProgress = false;
            MessageUtils.handlePaymentResponse(false, callback.activity,
                    new SubmitPaymentHandler(callback.activity, data), data);
        }
    }

    @Override
    public final void onError(Throwable error, String key) {
        PaymentWizardHolder callback = params.callback;
        callback.activity.setViewVisibility(false, ViewIds.progress_dialog);
        callback.activity.submitInProgress = false;
    }
}
