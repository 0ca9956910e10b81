/*
 * Forwards clicks on the reference number field to the view's listener, read at click time, so
 * clicks are ignored while no listener is set.
 */
package app.payments.listeners;

import android.view.View;

import com.albedor.android.mbanking.feature.payments.wizard.view.PaymentWizardReferenceNumberView;

public final class ReferenceNumberClickListener implements View.OnClickListener {

    public final PaymentWizardReferenceNumberView referenceNumberView;

    public ReferenceNumberClickListener(PaymentWizardReferenceNumberView referenceNumberView) {
        this.referenceNumberView = referenceNumberView;
    }

    @Override
    public final void onClick(View v) {
        ReferenceNumberListener listener = referenceNumberView.listener;
        if (listener != null) {
            listener.onReferenceClicked();
        }
    }
}
