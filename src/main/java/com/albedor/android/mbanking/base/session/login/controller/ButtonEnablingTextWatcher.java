/*
 * Keeps the activity's submit button enabled only while its clear-icon field holds text,
 * re-checking after every edit.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.text.Editable;
import android.text.TextWatcher;

public final class ButtonEnablingTextWatcher implements TextWatcher {
    public final DeviceActivationActivity activity;

    public ButtonEnablingTextWatcher(DeviceActivationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the activity's clearIconField rather than the edited text s, so an empty string
        // disables the button and one character enables it.
        String input = activity.clearIconField.getText().toString();
        activity.submitButton.setEnabled(!input.isEmpty());
    }
}
