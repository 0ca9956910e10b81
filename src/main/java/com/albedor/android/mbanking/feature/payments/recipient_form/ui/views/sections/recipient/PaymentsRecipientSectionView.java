/*
 * Hosts the recipient inputs layout, inflated through data binding and attached to this
 * FrameLayout in the constructor. bind must run before the view model or the country input is
 * used. It hands the view model to the binding and stores the country input. It also makes the
 * activity the binding's lifecycle owner, so LiveData expressions in the layout follow the
 * activity's lifecycle.
 */
package com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.RecipientInputsBinding;

import com.albedor.android.mbanking.feature.payments.recipient_form.ui.PaymentSysaLioActivity;

import app.resources.StringIds;

import payment.recipient.form.PaymentSysaLioViewModel;

public class PaymentsRecipientSectionView extends FrameLayout {

    public final RecipientInputsBinding binding;
    public RecipientInputView recipientInput;

    public PaymentsRecipientSectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, StringIds.recipient_inputs, this, true);
    }

    /**
     * Returns null until bind has run.
     */
    public RecipientInputView getEtCountry() {
        return recipientInput;
    }

    private void setViewModel(PaymentSysaLioViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    public final void bind(
            PaymentSysaLioViewModel viewModel, PaymentSysaLioActivity paymentSysaLioActivity) {
        setViewModel(viewModel);
        binding.setLifecycleOwner(paymentSysaLioActivity);
        // The exposed input is the layout's country input field.
        this.recipientInput = binding.countryInput;
    }
}
