/*
 * Shows a labelled execution date field whose container starts date selection through an
 * ExecutionDateClickListener built with this view, and passes each chosen date string to the
 * registered SelectionCallback.
 */
package com.albedor.android.mbanking.feature.payments.wizard.view;

import android.content.Context;
import android.util.AttributeSet;

import resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.payments.listeners.DateInputView;
import app.payments.listeners.ExecutionDateClickListener;
import app.payments.listeners.SelectionCallback;

public class PaymentWizardExecutionDateView extends DateInputView {

    public SelectionCallback listener;

    public PaymentWizardExecutionDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overrides the DateInputView hook to inflate this layout and assign the inherited dateText,
     * container and labelText fields.
     */
    @Override
    public final void initViews() {
        inflate(getContext(), LayoutIds.view_payment_wizard_execution_date, this);
        dateText = findViewById(ViewIds.payment_wizard_execution_date_text);
        container = findViewById(ViewIds.payment_wizard_execution_date_container);
        labelText = findViewById(ViewIds.payment_wizard_execution_date_label);

        labelText.setText(getContext().getResources().getString(StringIds.execution_date_label));
        container.setOnClickListener(new ExecutionDateClickListener(this));
    }

    /**
     * The position argument is ignored and only the date string is forwarded; nothing happens
     * before setListener is called.
     */
    @Override
    public final void onDateSelected(int position, String date) {
        if (listener != null) {
            listener.onValueChosen(date);
        }
    }

    public void setListener(SelectionCallback listener) {
        this.listener = listener;
    }

}
