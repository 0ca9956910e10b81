/*
 * Keeps a single PaymentWizardActivity reference in a public final field and has no behaviour of
 * its own.
 */
package app.payments.callbacks;

import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;

/**
 * Holder for a PaymentWizardActivity instance.
 */
public final class PaymentWizardHolder {

    public final PaymentWizardActivity activity;

    public PaymentWizardHolder(final PaymentWizardActivity activity) {
        this.activity = activity;
    }
}
