/*
 * Adapts data binding's InverseBindingListener to a TextWatcher, so the bound value is read back
 * whenever the edit field's text changes.
 */
package com.albedor.android.mbanking.feature.payments.recipient_form.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.InverseBindingListener;

public final class InverseBindingTextWatcher implements TextWatcher {

    public final InverseBindingListener listener;

    public InverseBindingTextWatcher(InverseBindingListener inverseBindingListener){
        this.listener = inverseBindingListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the after-change callback notifies, once per edit, when the new text is already in
        // place.
        listener.onChange();
    }
}
