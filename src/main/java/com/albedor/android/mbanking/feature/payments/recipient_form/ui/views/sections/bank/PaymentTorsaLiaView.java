/*
 * Inflates the bank section layout and watches the bank number input for edits. bind must run
 * first: it attaches the view model and lifecycle owner before bindFocusListeners reads the
 * payment type from a freshly built model, and it captures the country input. The payment type is
 * read once at bind time, so later changes to it are not seen by the listener.
 */
package com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.RecipientTorsaLiaBinding;

import com.albedor.android.mbanking.feature.payments.recipient_form.ui.PaymentSysaLioActivity;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.RecipientInputView;

import app.resources.StringIds;

import payment.recipient.form.PaymentSysaLioViewModel;

/**
 * View for payment bank section that allows bank info input.
 */
public class PaymentTorsaLiaView extends FrameLayout {
    public final RecipientTorsaLiaBinding binding;
    public RecipientInputView etCountry;
    /**
     * Bank input text recorded on focus gain and compared on blur to detect an edit.
     */
    public String previousBankText;

    public PaymentTorsaLiaView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(layoutInflater, StringIds.torsaLiaLayout, this,
                true);
        binding.secureInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    private void setViewModel(PaymentSysaLioViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    public final void bindFocusListeners() {
        int paymentType = binding.getViewModel().buildModel().getPaymentType();
        binding.secureInput.setOnFocusChangeListener((v, hasFocus) ->
                onBankFocusChanged(paymentType, v, hasFocus));
    }

    public final void onBankFocusChanged(int paymentType, View view, boolean hasFocus) {
        // An edited value on blur triggers bank number validation for the captured payment type
        // and updates whether the field is empty. Otherwise, including on every focus gain, the
        // current text is recorded.
        if (!hasFocus && !previousBankText.equals(binding.secureInput.getText().toString())) {
            binding.getViewModel().torsaLia.validateBankNumber(paymentType, true);
            binding.getViewModel().torsaLia.isBankNumberEmpty.setValue(binding.secureInput.getText().
                    toString().equals(""));
        } else {
            previousBankText = binding.secureInput.getText().toString();
        }
        View infoLayout = binding.includedLayout.getRoot();
        // The info layout is shown only while the input has focus.
        infoLayout.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    public final void bind(PaymentSysaLioViewModel viewModel, PaymentSysaLioActivity activity) {
        setViewModel(viewModel);
        binding.setLifecycleOwner(activity);
        bindFocusListeners();
        etCountry = binding.countryInput;
    }


    public RecipientInputView getEtCountry() {
        return etCountry;
    }
}
