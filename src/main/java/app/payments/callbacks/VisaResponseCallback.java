/*
 * Finishes the wizard after a sight visa submission. On state OK it first lowers the session's
 * pending badge counters for the sight visa and payments features. It then picks a message, adds a
 * free-payment note for trusted beneficiaries and closes the wizard with OK or FAILED. A null
 * response or null state goes through onError, which closes the wizard as FAILED with the
 * sight-visa-failed text.
 */
package app.payments.callbacks;

import app.base.BaseApplication;
import app.payments.flow.PaymentNavigator;
import app.resources.StringIds2;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.model.FnnResponse;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.payments.visieren.model.SightVisaResponse;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;

public final class VisaResponseCallback extends ServiceCallback {

    public final PaymentWizardActivity activity;

    public VisaResponseCallback(PaymentWizardActivity activity, PaymentWizardActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        // The result is cast to SightVisaResponse and then only used through the FnnResponse state
        // and messages.
        FnnResponse fnnResponse = (SightVisaResponse) result;

        // A null response or null state is handled like a service error, so the progress view is
        // hidden and the wizard closes as failed.
        if (fnnResponse != null && fnnResponse.getState() != null) {

            if ("OK".equals(fnnResponse.getState())) {
                // Decrease the pending badge counters of the sight visa and payments features
                Session sessionData = BaseApplication.getInstance().getLoginManager().getSessionData();
                // Without session data no counter changes; each feature counter is only changed if
                // it exists, so one can be lowered without the other.
                if (sessionData != null) {
                    Feature visieren = Feature.visieren;
                    if (sessionData.getCounter(visieren.name()) != null) {
                        // The new value is the counter's computed badge number minus one; a badge
                        // of 3 is stored as 2.
                        int badgeNumber = sessionData.getCounter(visieren.name()).calculateBadgeNumber() - 1;
                        sessionData.setCounter(visieren.name(), badgeNumber);
                    }
                    Feature payments = Feature.payments;
                    if (sessionData.getCounter(payments.name()) != null) {
                        int badgeNumber = sessionData.getCounter(payments.name()).calculateBadgeNumber() - 1;
                        sessionData.setCounter(payments.name(), badgeNumber);
                    }
                }
            }

            // Only "FAILED" is an error, so a state other than OK or FAILED still finishes as OK,
            // but without lowering the badges.
            boolean isError = fnnResponse.getState().equals("FAILED");
            String message;
            if (fnnResponse.getMessages() == null || fnnResponse.getMessages().isEmpty())
                message = activity.getResources().getString(isError ?
                        StringIds2.sightVisaFailed : StringIds2.paymentSucceeded);
            else
                message = fnnResponse.getMessages().get(0).getMessage();

            boolean isChecked = activity.paymentViewModel.beneficiaryHolder.recipient.isBeneficiaryTrusted();
            // The note is added only when the message equals the localized success text, so any
            // differing server message gets no note.
            if (message.equals(activity.getResources().getString(StringIds2.paymentSucceeded))) {
                int isFreeBelowLimit = activity.paymentViewModel.beneficiaryHolder.recipient.isFreePaymentBelowAmountLimit();
                // True for a trusted beneficiary whose flag is 0 or 1; flag 1 appends the
                // within-limit text, flag 0 the outside-limit text, and any other value adds
                // nothing.
                boolean isBelowLimit = (isChecked && isFreeBelowLimit == 0)
                        || (isChecked && isFreeBelowLimit == 1);
                if (isBelowLimit) {
                    message += "\n" + activity.getString(isFreeBelowLimit == 1 ?
                            StringIds2.freePaymentWithinLimit : StringIds2.freePaymentOutsideLimit);
                }
            }
            String state = isError ? "FAILED" : "OK";

            // submitInProgress is cleared and progress hidden before the wizard closes with the
            // chosen state and message.
            activity.submitInProgress = false;
            activity.setViewVisibility(false, ViewIds.progressView);
            PaymentNavigator.finishWithResult(activity, state, message, false);
        } else {
            // Reuses the error path with no exception or message, so the sight-visa-failed text is
            // shown.
            onError(null, null);
        }
    }

    @Override
    public void onError(Throwable ex, String errorMessage) {
        activity.setViewVisibility(false, ViewIds.progressView);
        // The local failure text is always used; the errorMessage argument is not read.
        String alertMessage = activity.getResources().getString(StringIds2.sightVisaFailed);
        activity.submitInProgress = false;
        activity.setViewVisibility(false, ViewIds.progressView);
        PaymentNavigator.finishWithResult(activity, "FAILED", alertMessage, false);
    }
}
