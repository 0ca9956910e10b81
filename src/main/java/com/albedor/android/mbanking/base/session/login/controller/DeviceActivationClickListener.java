/*
 * Handles a tap on the activation submit button: it hides the keyboard, shows the loading state
 * and passes the typed activation code to the activation service. The service is cast to
 * AuthenticationFlowCoordinator and started with a null contract number and a null password.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.view.View;

import base.BaseApplication;
import keyboard.KeyboardUtils;

import com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinator;

public final class DeviceActivationClickListener implements View.OnClickListener {

    public final DeviceActivationActivity activity;

    public DeviceActivationClickListener(final DeviceActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        KeyboardUtils.hideKeyboard(v);
        activity.showLoading(true);
        String activationCode = activity.clearIconField.getText().toString();
        ((AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService())
                .startActivationFlow(activity, null, null, activationCode);
    }
}
