/*
 * Handles currency choices in the payment amount dropdown. When formatEnabled is false and a
 * listener is present, it records the currency on the view model and sets the euro flag. It then
 * recomputes the payment type, refreshes the bottom button summary, and notifies the activity.
 * formatEnabled is cleared after every event, so setting it suppresses the next selection event
 * only.
 */
package app.payments.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;
import com.albedor.android.mbanking.feature.payments.wizard.view.PaymentWizardAmountView;

import app.payments.callbacks.PaymentWizardListener;

import org.apache.commons.lang3.StringUtils;

/**
 * Listens for currency selections in the payment amount view
 */
public final class CurrencySelectionListener implements AdapterView.OnItemSelectedListener {

    public final PaymentWizardAmountView amountView;

    public CurrencySelectionListener(PaymentWizardAmountView amountView) {
        this.amountView = amountView;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (!amountView.formatEnabled) {
            // The position indexes the view's currencies list, and the entry is cast to String.
            String currency = (String) amountView.currencies.get(i);
            AmountChangeListener listener = amountView.listener;
            if (listener != null) {
                PaymentWizardActivity activity = ((PaymentWizardListener) listener).paymentWizardActivity;
                activity.paymentViewModel.amountAndCurrencies.setSelectedCurrency(currency);
                if (StringUtils.isNotBlank(currency)) {
                    // The comparison is case-sensitive. When StringUtils.isNotBlank rejects the currency,
                    // euroSelected keeps its previous value.
                    activity.viewModel.state.euroSelected.setValue(currency.equals("EUR"));
                }
                // The payment type is recomputed for every non-suppressed selection, including a
                // blank currency.
                activity.updatePaymentType(activity.paymentDataModel.getPaymentType());
                if (activity.bottomButtonState.showsAmount) {
                    activity.bottomActions.getTwoTextsButton().setRightText(activity.amountSummary.summary());
                }
                // The activity is notified last, after the view model and button text already
                // reflect the new currency.
                activity.onCurrencySelected(currency);
            }
        }
        // The flag is cleared whether or not the selection was handled.
        amountView.formatEnabled = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // do nothing
    }

}
