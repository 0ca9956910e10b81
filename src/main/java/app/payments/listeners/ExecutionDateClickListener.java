/*
 * Opens the execution date picker on click, seeded from the date text currently shown, or from
 * today when that text is empty.
 */
package app.payments.listeners;

import android.view.View;

import com.albedor.android.mbanking.feature.payments.wizard.view.PaymentWizardExecutionDateView;

/**
 * Listens to clicks on the execution date field
 */
public final class ExecutionDateClickListener implements View.OnClickListener {

    public final PaymentWizardExecutionDateView executionDateView;

    public ExecutionDateClickListener(PaymentWizardExecutionDateView view) {
        this.executionDateView = view;
    }

    @Override
    public final void onClick(View v) {
        String date = executionDateView.getExecutionDate();
        executionDateView.showDatePicker(date);
    }
}
