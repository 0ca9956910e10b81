/*
 * Swaps hints as the activation code field gains or loses focus. With focus, the field itself
 * shows the code hint. Without focus, the field's own hint is cleared and the label is set on
 * inputHintField instead.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.view.View;

import app.resources.StringIds;

public final class DeviceActivationFocusListener implements View.OnFocusChangeListener {

    public final DeviceActivationActivity activity;

    public DeviceActivationFocusListener(final DeviceActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.clearIconField.setHint(activity.getString(StringIds.activation_code_hint));
        } else {
            activity.clearIconField.setHint("");
            activity.inputHintField.setHint(activity.getString(StringIds.activation_code_label));
        }
    }
}
