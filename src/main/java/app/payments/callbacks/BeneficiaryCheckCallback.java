/*
 * Handles the beneficiary check result in the payment wizard. It hides the progress view and
 * stores the trust flag and free-payment limit flag on the recipient. It then either submits the
 * visa payment, with the activity's confirmation callback receiving the result, or shows a
 * not-trusted notice. An error hides progress and shows a check-failed notification.
 */
package app.payments.callbacks;

import app.base.BaseApplication;
import app.common.SessionDataAccessor;
import app.resources.StringIds2;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.PaymentTypeSupport;
import com.albedor.android.mbanking.feature.payments.repository.response_model.CheckBeneficiaryResponse;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;

import notifications.NotificationPages;

public final class BeneficiaryCheckCallback extends ServiceCallback {

    public final PaymentWizardActivity activity;

    /**
     * activity is the instance this callback updates; baseActivity only goes to the
     * ServiceCallback constructor.
     */
    public BeneficiaryCheckCallback(PaymentWizardActivity activity, PaymentWizardActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        CheckBeneficiaryResponse response = (CheckBeneficiaryResponse) result;
        activity.setViewVisibility(false, ViewIds.progressView);
        // A null response counts as untrusted, while the free-limit flag is copied only from a
        // present response and otherwise keeps its earlier value.
        boolean isTrustedBeneficiary = response != null && response.isBeneficiaryTrusted();
        activity.paymentViewModel.beneficiaryHolder.recipient.getRecipient().setBeneficiaryTrusted(isTrustedBeneficiary);
        if (response != null) {
            activity.paymentViewModel.beneficiaryHolder.recipient.getRecipient().setIsFreePaymentAmountLimit(response.getIsFreePaymentAmountLimit());
        }

        BaseApplication.getInstance().getConfig().getConfig("payments");

        // Submission proceeds if the payment type allows signing later under the session's general
        // permissions, or if the beneficiary is trusted; an untrusted beneficiary on a type
        // without sign-later gets the information page.
        if (PaymentTypeSupport.isSignLaterAllowedForType(activity.paymentDataModel.getPaymentType(), SessionDataAccessor.getGeneralPermissions()) || isTrustedBeneficiary) {
            String requestedExecutionDate;
            // The standing-order periodicity label is sent as the requested execution date, and
            // null becomes an empty string.
            if (null != activity.standingOrdersDelegate.periodicityLabel) {
                requestedExecutionDate = activity.standingOrdersDelegate.periodicityLabel;
            } else {
                requestedExecutionDate = "";
            }

            AuthenticatedController authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController;

            authenticatedController
                    .submitVisaPayment(
                            activity.paymentDataModel.getOrderId(),
                            activity.paymentDataModel.getPaymentId(),
                            requestedExecutionDate,
                            activity
                    ).completeOrAttach(activity.confirmationCallback);
        } else {
            activity.notificationPage.showInformationResource(StringIds2.beneficiaryNotTrusted, false, false);
        }

    }

    @Override
    public void onError(Throwable ex, String errorMessage) {
        activity.setViewVisibility(false, ViewIds.progressView);
        // Hides the progress view first, then shows the localized check-failed text on the
        // wizard's notification page.
        NotificationPages.showNotification(activity.notificationPage, activity
                .getResources().
                        getString(StringIds2.beneficiaryCheckFailed), 3, false, false);
    }
}
