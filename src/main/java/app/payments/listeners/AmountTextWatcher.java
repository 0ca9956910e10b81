/*
 * Reacts to edits of the payment amount field by cleaning the entered text and pushing it into the
 * payment wizard. After each edit it strips apostrophes and reformats numeric input. It shows or
 * hides the zero-amount notification, stores the amount on the view model, recomputes the payment
 * type, and refreshes the bottom button summary. Nothing happens unless the amount view has a
 * listener, and that listener must be a PaymentWizardListener.
 */
package app.payments.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;
import com.albedor.android.mbanking.feature.payments.wizard.view.PaymentWizardAmountView;

import app.common.DecimalFormatter;
import app.payments.callbacks.PaymentWizardListener;
import app.resources.StringIds;
import org.apache.commons.lang3.math.NumberUtils;

import org.apache.commons.lang3.StringUtils;

public final class AmountTextWatcher implements TextWatcher {

    public final PaymentWizardAmountView amountView;

    public AmountTextWatcher(PaymentWizardAmountView amountView) {
        this.amountView = amountView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // do nothing
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The text is read from the amount field itself rather than from the editable passed in.
        String amountExpression = amountView.amountField.getText().toString();
        AmountChangeListener listener = amountView.listener;
        if (listener != null) {
            // The cast throws ClassCastException if the view's listener is any other
            // AmountChangeListener implementation.
            PaymentWizardListener wizardListener = (PaymentWizardListener) listener;
            // drop the grouping apostrophes and normalize to two decimals
            if (StringUtils.isNotBlank(amountExpression)) {
                // For example, "1'250.5" becomes "1250.5" before the number check.
                amountExpression = amountExpression.replaceAll("'", "");
                // Text that is still not a number after the apostrophes are removed is passed on
                // with the apostrophes stripped but is otherwise unchanged.
                if (NumberUtils.isNumber(amountExpression)) {
                    amountExpression = DecimalFormatter.formatDecimal(2, amountExpression);
                }
            }
            PaymentWizardActivity activity = wizardListener.paymentWizardActivity;
            // a zero amount is flagged only once the user has left the amount field
            if (StringUtils.isNotBlank(amountExpression) && NumberUtils.isNumber(amountExpression)
                    && Double.valueOf(amountExpression).doubleValue() == 0.0
                    && !activity.amountView.amountField.isFocused()) {
                activity.amountNotification.showErrorResource(StringIds.zeroAmountError, false, false);
                activity.amountNotification.setVisibility(View.VISIBLE);
            } else {
                activity.amountNotification.setVisibility(View.GONE);
            }
            // The amount is stored even when it is blank or non-numeric, so the view model mirrors
            // whatever the field holds.
            activity.paymentViewModel.amountAndCurrencies.setAmount(amountExpression);
            activity.updatePaymentType(activity.paymentDataModel.getPaymentType());
            // The summary is rewritten only while the bottom button is in its amount-showing
            // state.
            if (activity.bottomButtonState.showsAmount) {
                activity.bottomActions.getTwoTextsButton().setRightText(activity.amountSummary.summary());
            }
        }
    }
}
