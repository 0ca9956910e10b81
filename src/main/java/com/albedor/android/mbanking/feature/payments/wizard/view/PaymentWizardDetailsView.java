/*
 * Hosts the optional sections of a payment form: wage and express payment switches, bank
 * instructions and individual reference inputs, and detail and instruction rows. Each show method
 * makes its section visible and binds it. Each input change goes through an on method that writes
 * into the model of the registered listener, cast to AdditionalContentBase, and changes made
 * before setListener are dropped. In this class switchGroup and sectionDivider are only ever made
 * visible, never hidden, so they stay shown once any section has turned them on.
 */
package com.albedor.android.mbanking.feature.payments.wizard.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.albedor.android.mbanking.feature.payments.wizard.view.elements.EditTextWithHeaderView;
import com.albedor.android.mbanking.feature.payments.wizard.view.elements.TextViewWithSwitchView;

import app.payments.content.AdditionalContentBase;

import java.util.Locale;

import resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.payments.listeners.AdviceTarget;

public class PaymentWizardDetailsView extends FrameLayout {

    public TextView detailText;
    public TextView instructionsText;
    public TextViewWithSwitchView wagePaymentSwitch;
    public TextViewWithSwitchView expressPaymentSwitch;
    public EditTextWithHeaderView bankInstructionsField;
    public EditTextWithHeaderView individualReferenceField;
    public EditTextWithHeaderView extraField;
    public View detailRow;
    public View instructionsRow;
    public View instructionsIcon;
    public View sectionDivider;
    public View switchGroup;
    public AdviceTarget listener;
    /**
     * Read by showBankInstructions, which takes no charset parameter; showIndividualReference
     * receives its own.
     */
    public String charset;
    public int maxInputLength;
    public boolean wageAllowed;
    public boolean expressAllowed;
    public View optionalRow;
    /**
     * Passed as the last bind argument of both input fields, next to the per-call isEditable flag.
     */
    public boolean editable;
    public boolean allCaps;
    public boolean standingOrder;

    public PaymentWizardDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public final void initViews() {
        inflate(getContext(), LayoutIds.view_payment_wizard_details, this);
        detailRow = findViewById(ViewIds.payment_wizard_detail_row);
        instructionsRow = findViewById(ViewIds.payment_wizard_instructions_row);
        wagePaymentSwitch = findViewById(ViewIds.payment_wizard_wage_payment_switch);
        expressPaymentSwitch = findViewById(ViewIds.payment_wizard_express_payment_switch);
        sectionDivider = findViewById(ViewIds.payment_wizard_section_divider);
        instructionsIcon = findViewById(ViewIds.payment_wizard_instructions_icon);
        switchGroup = findViewById(ViewIds.payment_wizard_switch_group);
        bankInstructionsField = findViewById(ViewIds.payment_wizard_bank_instructions);
        individualReferenceField = findViewById(ViewIds.payment_wizard_individual_reference);
        extraField = findViewById(ViewIds.payment_wizard_extra_field);
        detailText = findViewById(ViewIds.payment_wizard_detail_text);
        instructionsText = findViewById(ViewIds.payment_wizard_instructions_text);
        optionalRow = findViewById(ViewIds.payment_wizard_optional_row);

    }

    public final void onWagePayment(boolean isWage) {
        // The registered AdviceTarget must be an AdditionalContentBase, since the cast below
        // throws ClassCastException otherwise.
        if (listener != null) {
            ((AdditionalContentBase) listener).model.setWagePayment(isWage);
        }
    }

    public final void showWagePayment(boolean canWagePayment, boolean isActive, boolean isEditable, boolean paymentEntered) {
        // Once the payment is entered, the switch is hidden whatever canWagePayment says.
        if (paymentEntered) {
            wagePaymentSwitch.setVisibility(GONE);
        } else {
            if (canWagePayment) {
                // The third bind argument is true here and false for the express switch.
                wagePaymentSwitch.bind(StringIds.wage_payment_label, isActive, true, isEditable);
                wagePaymentSwitch.setListener(this::onWagePayment);
                switchGroup.setVisibility(VISIBLE);
                wagePaymentSwitch.setVisibility(VISIBLE);
            } else {
                wagePaymentSwitch.setVisibility(GONE);
            }
        }
    }

    public final void onExpressPayment(boolean isExpress) {
        if (listener != null) {
            ((AdditionalContentBase) listener).model.setExpressPayment(isExpress);
        }
    }

    public final void showExpressPayment(boolean canExpressPayment, boolean isActive, boolean isEditable, boolean paymentEntered) {
        // Hidden when express payment is not allowed or the payment is already entered.
        if (!canExpressPayment || paymentEntered) {
            expressPaymentSwitch.setVisibility(GONE);
        } else {
            expressPaymentSwitch.setVisibility(VISIBLE);
            expressPaymentSwitch.bind(StringIds.express_payment_label, isActive, false, isEditable);
            expressPaymentSwitch.setListener(this::onExpressPayment);
            switchGroup.setVisibility(VISIBLE);
        }
    }

    public final void onBankInstructions(String instructions) {
        if (listener != null) {
            ((AdditionalContentBase) listener).model.setBankInstructions(instructions);
        }
    }

    public final void showBankInstructions(boolean isEditable, int maxLength, String defaultOriginalInstructionToBank) {


        bankInstructionsField.setVisibility(VISIBLE);
        int header = StringIds.bank_instructions_header;
        // A zero resource id gives an empty header instead of a resource lookup.
        bankInstructionsField.bind(header != 0 ? bankInstructionsField.getContext().getResources().getString(header) : "", defaultOriginalInstructionToBank, isEditable, editable);
        // The charset comes from the field set on this view, so it must be assigned before this
        // call to take effect.
        bankInstructionsField.setCharset(charset);
        bankInstructionsField.setupListeners(maxLength);
        bankInstructionsField.setListener(this::onBankInstructions);

    }

    public final void onIndividualReference(String reference) {
        if (listener != null) {
            ((AdditionalContentBase) listener).model.setIndividualReference(reference);
        }
    }

    public final void showIndividualReference(String reference, String defaultOriginalIndividualReference, int maxLength, String charset, boolean isEditable) {

        individualReferenceField.setVisibility(VISIBLE);
        individualReferenceField.bind(reference, defaultOriginalIndividualReference, isEditable, editable);
        // Replaces any earlier filters on the input with a single cap of maxLength characters.
        individualReferenceField.input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        // Only a non-null default prefills the field and updates the counter; otherwise the text
        // and hint stay as bind left them.
        if (defaultOriginalIndividualReference != null) {
            individualReferenceField.input.setText(defaultOriginalIndividualReference);
            // Reads the length back from the field because the length filter may have shortened
            // the default. Example: a default of 5 characters with maxLength 35 puts the cursor at
            // 5 and shows 5/35.
            int length = individualReferenceField.input.getText().length();
            individualReferenceField.input.setSelection(length);
            // Shows the entered length against the limit
            individualReferenceField.hint.setText(String.format(Locale.getDefault(), "%d/%d", length, maxLength));
        }
        individualReferenceField.setCharset(charset);
        individualReferenceField.setupListeners(maxLength);
        individualReferenceField.setListener(this::onIndividualReference);

    }



    public final void showDetail(String detailText, boolean isEditable) {
        this.detailText.setText(detailText);
        detailRow.setVisibility(VISIBLE);
        // isEditable only toggles the enabled state, and the row is shown in every case.
        this.detailText.setEnabled(isEditable);
        detailRow.setEnabled(isEditable);
        sectionDivider.setVisibility(VISIBLE);
    }

    public final void showInstructions(String instructions, boolean isVisible, boolean isEditable) {
        instructionsText.setText(instructions);
        // The row and its icon are shown or hidden together, while the divider is only ever turned
        // on.
        instructionsRow.setVisibility(isVisible ? VISIBLE : GONE);
        instructionsIcon.setVisibility(isVisible ? VISIBLE : GONE);
        instructionsText.setEnabled(isEditable);
        instructionsRow.setEnabled(isEditable);
        if (isVisible) {
            sectionDivider.setVisibility(VISIBLE);
        }
    }

    public void setListener(AdviceTarget listener) {
        this.listener = listener;
    }
}
