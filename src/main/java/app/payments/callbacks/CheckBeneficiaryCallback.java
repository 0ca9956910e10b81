/*
 * Handles the answer to the beneficiary check in the payment wizard. It hides the progress dialog
 * and records on the wizard's current recipient whether it is trusted; a missing response counts
 * as untrusted. Unless a standing-order suspension was requested, it also copies the
 * free-amount-limit flag. It then either submits the payment or shows a not-trusted notice. On
 * error it hides the progress dialog and shows the generic payment error page.
 */
package app.payments.callbacks;

import app.base.BaseApplication;
import app.common.SessionDataAccessor;
import app.resources.StringIds2;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.PaymentTypeSupport;
import com.albedor.android.mbanking.feature.payments.repository.response_model.CheckBeneficiaryResponse;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;

import notifications.NotificationPages;

/**
 * Service callback for the check beneficiary call.
 */
public final class CheckBeneficiaryCallback extends ServiceCallback<CheckBeneficiaryResponse> {

    /**
     * The parent activity.
     */
    public final PaymentWizardActivity activity;

    /**
     * Constructs a new instance.
     *
     * @param activity the activity.
     * @param context  the context.
     */
    public CheckBeneficiaryCallback(final PaymentWizardActivity activity, final PaymentWizardActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final CheckBeneficiaryResponse data) {
        activity.setViewVisibility(false, ViewIds.progress_dialog);

        // A null response is treated as untrusted rather than failing, so the check below then
        // depends only on the sign-later permission.
        boolean isBeneficiaryTrusted = data != null && data.isBeneficiaryTrusted();
        activity.paymentViewModel.beneficiaryHolder.recipient.getRecipient().setBeneficiaryTrusted(isBeneficiaryTrusted);

        // The limit flag is copied only without a pending suspension and with a response;
        // otherwise the recipient keeps whatever value it already had.
        if (!activity.standingOrdersDelegate.suspendRequested && data != null) {
            activity.paymentViewModel.beneficiaryHolder.recipient.getRecipient().setIsFreePaymentAmountLimit(data.getIsFreePaymentAmountLimit());
        }

        BaseApplication.getInstance().getConfig().getConfig("payments");
        // Whether the current payment type may be signed later under the session's general
        // permissions.
        boolean noSecurityAllowed = PaymentTypeSupport.isSignLaterAllowedForType(activity.paymentDataModel.getPaymentType(), SessionDataAccessor.getGeneralPermissions());

        // an untrusted recipient is only accepted where signing later is allowed
        if (noSecurityAllowed || isBeneficiaryTrusted) {
            activity.submitPayment(activity.paymentDataModel.getPaymentType(), true);
        } else {
            activity.notificationPage.showInformationResource(StringIds2.payment_recipient_not_trusted, false, false);
        }
    }

    @Override
    public final void onError(final Throwable error, final String key) {
        // The progress dialog is hidden before the error page so the page is not left behind a
        // spinner.
        activity.setViewVisibility(false, ViewIds.progress_dialog);
        NotificationPages.showNotification(
                activity.notificationPage,
                activity.getResources().getString(StringIds2.payment_error),
                3, false, false);
    }
}
