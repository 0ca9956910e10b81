/*
 * Starts the activation flow with the PIN typed into the activity's clear-icon field when the
 * keyboard's Done action fires, showing the loading indicator first.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinator;

import base.BaseApplication;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final DeviceActivationActivity activity;

    public LoginEditorActionListener(DeviceActivationActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE starts activation; any other editor action falls through untouched.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.showLoading(true);
            final String pin = activity.clearIconField.getText().toString();
            ((AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService())
                .startActivationFlow(activity,
                        null,
                        null, pin
                );

        }
        // Returns false even after handling Done, so the framework's default handling of the
        // action still runs.
        return false;
    }
}
