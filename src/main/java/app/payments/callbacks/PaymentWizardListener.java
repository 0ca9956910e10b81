/*
 * Implements AmountListener without declaring any methods, so it relies on the interface's default
 * methods, and keeps the wizard activity in a public field.
 */
package app.payments.callbacks;

import app.payments.listeners.AmountListener;

import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;

public final class PaymentWizardListener implements AmountListener {

    public final PaymentWizardActivity paymentWizardActivity;

    public PaymentWizardListener(PaymentWizardActivity paymentWizardActivity) {
        this.paymentWizardActivity = paymentWizardActivity;
    }
}
