/*
 * Static helpers that move the payment wizard to other screens. They pack the needed values as
 * Intent extras and start account selection or the recipient form for a result. Another helper
 * opens recipient details without expecting a result. The remaining helper closes the wizard with
 * a result that carries a severity level. openRecipientEdit chooses between the helpers according
 * to the payment type and the selectNew flag.
 */
package app.payments.flow;

import android.app.Activity;
import android.content.Intent;

import app.ui.host.CollapsingToolbarActivity;
import org.apache.commons.lang3.StringUtils;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.PaymentSysaLioActivity;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.PaymentSysaLioDataModel;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentDataModel;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;
import com.albedor.android.mbanking.feature.payments.wizard.RecipientDetailsActivity;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.Recipient;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.view.PaymentSpecifyAccountForAccountTransferActivity;

/**
 * Encapsulates common operations.
 */
public abstract class PaymentNavigator {

    /**
     * Opens a screen for changing or viewing the recipient. With selectNew, payment type 1 goes to
     * account selection and every other type to the recipient form, both for result under
     * RECIPIENT_REQUEST. Without selectNew, type 1 opens nothing and other types show recipient
     * details without expecting a result.
     */
    public static void openRecipientEdit(
            final PaymentWizardActivity activity,
            final PaymentDataModel dataModel,
            final Boolean isStandingOrder,
            final String clicked,
            final boolean selectNew) {

        if (dataModel.getPaymentType() == 1 && selectNew) {
            startSpecifyAccount(activity,
                    true,
                    PaymentWizardActivity.RECIPIENT_REQUEST,
                    "pmnt_entry_recipient_edit",
                    isStandingOrder,
                    1,
                    dataModel.getBeneficiaryAccount());
        } else if (selectNew) {
            startSysaLio(activity,
                    dataModel.getRecipientDataModel(),
                    clicked,
                    PaymentWizardActivity.RECIPIENT_REQUEST,
                    "pmnt_entry_recipient_edit");
        } else if (dataModel.getPaymentType() != 1) {
            // The recipient data model is wrapped in a Recipient so it can travel as an Intent
            // extra to the details screen.
            final Recipient recipient = new Recipient(dataModel.getRecipientDataModel());
            final Intent intent = new Intent(activity, RecipientDetailsActivity.class);
            intent.putExtra("pmnt_xtr_lst_rcpnt", recipient);
            activity.startActivity(intent);
        }
    }

    /**
     * Finish including result Intent.
     *
     * @param serviceResponseStatus status to be passed
     * @param errorMessage      message to be passed
     * @param isSuccess         true, iff everything's ok.
     */
    public static void finishWithResult(
            final PaymentWizardActivity activity,
            String serviceResponseStatus,
            String errorMessage,
            boolean isSuccess) {
        final Intent intent = new Intent();
        // Starts at 0 for success and 1 otherwise; a FAILED or NODATA status then overrides it to
        // 3 whatever isSuccess says, e.g. isSuccess true with status "NODATA" yields 3.
        int severityLevel = isSuccess ? 0 : 1;
        // A switch on a String throws NullPointerException for null, so serviceResponseStatus must
        // not be null.
        switch (serviceResponseStatus) {
            case "FAILED":
            case "NODATA":
                severityLevel = 3;
                break;
            default:
                break;
        }

        intent.putExtra("response_message",
                errorMessage);
        intent.putExtra("severity_level",
                        severityLevel);
        // The caller is always asked to refresh its payments, on success and on failure alike.
        intent.putExtra("refresh_payments", true);
        // RESULT_OK is set even for failures; the outcome is carried only by severity_level and
        // response_message.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Starts the account selection for result with the given request code.
     */
    public static void startSpecifyAccount(
            final PaymentWizardActivity activity,
            final boolean isCurrentAccountForAccountTransferRcpntSelection,
            final int requestCode,
            final String navigation,
            final boolean isStandingOrder,
            final int paymentType,
            final AccountPermissions currentPermission) {

        final Intent intent = new Intent(activity, PaymentSpecifyAccountForAccountTransferActivity.class);
        intent.putExtra("crrnt_accnt_rcpnt", isCurrentAccountForAccountTransferRcpntSelection);
        intent.putExtra("xtr_pmnt_nvgtn", navigation);
        intent.putExtra("is_standing_order", isStandingOrder);
        intent.putExtra("pmnt_tp", paymentType);

        // Without a permission the account extra is simply absent, so the selection screen gets no
        // current account.
        if (currentPermission != null) {
            intent.putExtra("crrnt_ccnt", currentPermission.getAccountId());
        }

        // The result comes back to the wizard's onActivityResult under requestCode,
        // RECIPIENT_REQUEST when called from openRecipientEdit.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the recipient form for result with the given request code.
     */
    public static void startSysaLio(
            final CollapsingToolbarActivity activity,
            final PaymentSysaLioDataModel recipient,
            final String clicked,
            final int requestCode,
            final String navigation) {
        final Intent intent = new Intent(activity, PaymentSysaLioActivity.class);
        intent.putExtra("xtr_rcpnt", recipient);

        // The clicked-field extra is added only for a non-empty name, so null and "" both leave it
        // out.
        if (StringUtils.isNotEmpty(clicked)) {
            intent.putExtra("edt_rcpnt_fld_clckd", clicked);
        }

        intent.putExtra("xtr_pmnt_nvgtn", navigation);
        activity.startActivityForResult(intent, requestCode);
    }
}
