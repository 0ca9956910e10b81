/*
 * Inflates the account section layout into this frame and forwards focus changes on its two inputs
 * to the view model set through setViewModel. setViewModel must run before any focus change, since
 * both handlers read the presenter from the binding. bindFocusListeners must also be called, or no
 * handler is attached. On blur, each input's text with spaces removed is compared to the view
 * model's last stored value, and if they differ the view model is told to revalidate. The matching
 * info layout is shown only while its input has focus.
 */
package com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.account;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.SecureFormBinding;

import com.albedor.android.mbanking.base.views.SecureEditText;

import app.resources.StringIds;

import payment.recipient.form.PaymentSysaLioViewModel;

/**
 * View that shows the account section input fields.
 */
public class PaymentsAccountSectionView extends FrameLayout {
    public final SecureFormBinding binding;
    public SecureEditText etAccountFirstField;
    public SecureEditText etAccountSecondField;

    public PaymentsAccountSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(layoutInflater, StringIds.accountSectionLayout, this,
                true);
        // The input handled by onSecondFieldFocusChanged is forced to upper case as it is typed.
        binding.usernameInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});


    }

    public final void bindFocusListeners() {
        binding.passwordInput.setOnFocusChangeListener(this::onFirstFieldFocusChanged);
        binding.usernameInput.setOnFocusChangeListener(this::onSecondFieldFocusChanged);
    }

    public final void onFirstFieldFocusChanged(View view, boolean hasFocus) {

        View infoLayout = binding.pinField.getRoot();

        // Hidden on every blur, even when no revalidation follows.
        if (!hasFocus) {
            infoLayout.setVisibility(View.GONE);
        }
        String viewModelValue = binding.getPresenter().accountSection.getLastRecipient();
        // Spaces are stripped before comparing, so typed "AB 12" matches a stored "AB12" and
        // triggers no revalidation. A null stored value also skips revalidation.
        String textValue = binding.passwordInput.getText() != null ?
                binding.passwordInput.getText().toString().replace(" ", "") : "";

        if (!hasFocus && viewModelValue != null && !viewModelValue.equals(textValue)) {
            binding.getPresenter().accountSection.updateValidation(true);
            infoLayout.setVisibility(View.GONE);
        } else {
            if (hasFocus) {
                infoLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    public final void onSecondFieldFocusChanged(View view, boolean hasFocus) {

        View infoLayout = binding.confirmField.getRoot();

        if (!hasFocus) {
            infoLayout.setVisibility(View.GONE);
        }
        String viewModelValue = binding.getPresenter().accountSection.getLastReference();
        String textValue = binding.usernameInput.getText() != null ?
                binding.usernameInput.getText().toString().replace(" ", "") : "";

        // Same flow as the first field, but compared against the last reference and reported
        // through onReferenceChanged.
        if (!hasFocus && viewModelValue != null && !viewModelValue.equals(textValue)) {
            binding.getPresenter().accountSection.onReferenceChanged(true);
            infoLayout.setVisibility(View.GONE);
        } else {
            if (hasFocus) {
                infoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public EditText getEtAccountFirstField() {
        return etAccountFirstField;
    }

    public EditText getEtAccountSecondField() {
        return etAccountSecondField;
    }

    public void setViewModel(PaymentSysaLioViewModel viewModel) {
        binding.setPresenter(viewModel);
    }
}
