/*
 * Reacts to amount type choices on the payment details screen. It stores the chosen key as the
 * standing-order amount type and shows the balance-management switch only for a debit retirement
 * savings account with the key "BETRAG", checking it from the model's auto-adjust flag. A null
 * choice, a "SALDO" key or another account type hides and unchecks the switch.
 */
package app.payments.callbacks;

import android.view.View;

import app.payments.listeners.BalanceManagementListener;

import com.albedor.android.mbanking.base.utils.model.Tuple;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardDetailsActivity;

public final class PaymentDetailsListener implements BalanceManagementListener {

    public final PaymentWizardDetailsActivity activity;

    public PaymentDetailsListener(PaymentWizardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAmountTypeSelected(Tuple amountType) {
        // A null choice hides and unchecks the switch but leaves the stored amount type unchanged.
        if (amountType == null) {
            activity.balanceManagementView.switchContainer.setVisibility(View.GONE);
            activity.balanceManagementView.setBalanceChecked(false);
        } else {
            activity.standingOrderAmountType = (String) amountType.getKey();

            boolean isDebitSavingAccount = activity.amountAndCurrenciesModel.isDebitRetirementSavingsAccount();

            // For a savings account with a key other than SALDO or BETRAG, neither branch runs and
            // the switch keeps its current state.
            if (isDebitSavingAccount) {
                if ("SALDO".equals(amountType.getKey())) {
                    activity.balanceManagementView.switchContainer.setVisibility(View.GONE);
                    activity.balanceManagementView.setBalanceChecked(false);
                } else if ("BETRAG".equals(amountType.getKey())) {
                    activity.balanceManagementView.switchContainer.setVisibility(View.VISIBLE);
                    activity.balanceManagementView.setBalanceChecked(activity.amountAndCurrenciesModel.isAutoAdjust());
                }
            } else {
                activity.balanceManagementView.switchContainer.setVisibility(View.GONE);
                activity.balanceManagementView.setBalanceChecked(false);
            }
        }
    }
}
