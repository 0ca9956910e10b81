/*
 * Handles the password submit tap. It hides the keyboard, reads the password from the field and
 * starts the activation flow with only the password set. The contract number and the code are
 * passed as null.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.view.View;

import base.BaseApplication;
import app.common2.AlertDialogs;

import com.albedor.android.mbanking.feature.activation.ActivationFlow;
import com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinator;

public final class PasswordClickListener implements View.OnClickListener {

    public final EnterMBankingPasswordActivity activity;

    public PasswordClickListener(final EnterMBankingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AlertDialogs.hideKeyboard(activity);
        String password = activity.clearIconField.getText().toString();
        ActivationFlow activationFlow = BaseApplication.getInstance().getActivationService();
        ((AuthenticationFlowCoordinator) activationFlow)
                .startActivationFlow(activity, null, password, null);
        // Unlike the activation code listener, the loading state is shown only after the flow has
        // been started.
        activity.showLoading(true);
    }
}
