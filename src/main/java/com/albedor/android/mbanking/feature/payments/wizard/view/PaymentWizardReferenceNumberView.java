/*
 * Displays a labelled reference number, hiding the whole view when the number is blank, and
 * forwards clicks on the number to a ReferenceNumberClickListener built with this view.
 */
package com.albedor.android.mbanking.feature.payments.wizard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import resources.LayoutIds;
import app.resources.ViewIds;

import org.apache.commons.lang3.StringUtils;

import app.payments.listeners.ReferenceNumberClickListener;
import app.payments.listeners.ReferenceNumberCallback;

public class PaymentWizardReferenceNumberView extends RelativeLayout {
    public ReferenceNumberCallback listener;
    public final TextView referenceNumberText;
    public final TextView labelText;

    public PaymentWizardReferenceNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation and lookups run in the constructor so the final fields can be assigned there.
        inflate(getContext(), LayoutIds.view_payment_wizard_reference_number, this);
        referenceNumberText = findViewById(ViewIds.payment_wizard_reference_number_text);
        labelText = findViewById(ViewIds.payment_wizard_reference_number_label);

        referenceNumberText.setOnClickListener(new ReferenceNumberClickListener(this));
    }

    public final void setLabel(int labelId, boolean allCaps) {
        labelText.setText(labelId);
        labelText.setAllCaps(allCaps);
    }

    public void setListener(ReferenceNumberCallback listener) {
        this.listener = listener;
    }

    public void setReferenceNumber(String referenceNumber) {
        // Null, empty and whitespace-only values hide the view and keep the earlier text. For
        // example, "  " hides the view while "12" shows it.
        if (StringUtils.isNotBlank(referenceNumber)) {
            referenceNumberText.setText(referenceNumber);
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
