/*
 * Keeps the activation screen's submit button and clear icon in step with the code field after
 * every edit.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.resources.DrawableIds;

public final class DeviceActivationTextWatcher implements TextWatcher {

    public final DeviceActivationActivity activity;

    public DeviceActivationTextWatcher(final DeviceActivationActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged does any work; this callback and onTextChanged are required by
     * TextWatcher and left empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        //Enables the submit button when some text is entered
        String activationCodeText = activity.clearIconField.getText().toString();
        // TextUtils.isEmpty counts only zero length as empty, so a code made of spaces still
        // enables the button. Both branches call invalidate to request a redraw.
        if (TextUtils.isEmpty(activationCodeText)) {
            activity.submitButton.setEnabled(false);
            activity.submitButton.invalidate();
        } else {
            activity.submitButton.setEnabled(true);
            activity.submitButton.invalidate();
        }
        // The clear icon is refreshed after every edit from the field's current focus and text,
        // through a static helper on the activity.
        DeviceActivationActivity.updateClearIcon(activity.clearIconField.hasFocus(), activity.clearIconField, DrawableIds.clear_icon);
    }
}
