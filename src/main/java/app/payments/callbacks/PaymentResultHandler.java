/*
 * Restores a payment into the wizard after a wizard action. For "OK" and "FAILED" results it
 * refills the form and resets the standing-order start date. Every result then clears
 * submitInProgress and hides progress. Confirming refills the form and submits again with the
 * current payment type.
 */
package app.payments.callbacks;

import app.payments.results.WizardActionCallback;
import app.resources.ViewIds;

import com.albedor.android.mbanking.feature.payments.model.Payment;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;

public final class PaymentResultHandler implements WizardActionCallback {

    public final PaymentWizardActivity activity;
    public final Payment resultPayment;

    public PaymentResultHandler(PaymentWizardActivity activity, Payment payment) {
        this.activity = activity;
        resultPayment = payment;
    }

    @Override
    public void onResult(String result) {
        switch (result) {
            case "OK":
            case "FAILED":
                activity.fillFromPayment(resultPayment);
                if (activity.paymentViewModel != null) {
                    // The start date is reset only when both the view model and the standing-order
                    // model exist, using the execution date of the additional content.
                    if (activity.standingOrdersDelegate.model != null) {
                        activity.standingOrdersDelegate.setStartDate(activity.paymentViewModel.additionalContent.getExecutionDate());
                    }
                }
                // fall through
            default:
                // Reached by fall-through from OK and FAILED as well, so every result ends the
                // in-progress state.
                activity.submitInProgress = false;
                activity.setViewVisibility(false, ViewIds.progressView);
        }
    }

    @Override
    public void onConfirm() {
        activity.fillFromPayment(resultPayment);
        activity.submitPayment(activity.paymentDataModel.getPaymentType(), false);
    }
}
