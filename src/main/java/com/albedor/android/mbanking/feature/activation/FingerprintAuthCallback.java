/*
 * Listens to the fingerprint dialog shown in the AUTHENTICATE step of the coordinator's
 * fingerprint setup. Success routes on through routeFromSplash. Dismissal ends the setup by
 * clearing the coordinator's step and finishing the login screen with RESULT_OK.
 */
package com.albedor.android.mbanking.feature.activation;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import base.BaseApplication;
import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.session.login.controller.LoginActivityBase;
import com.albedor.android.mbanking.base.session.login.controller.fingerprint.FingerprintDialog;
import com.albedor.android.mbanking.base.session.login.controller.fingerprint.FingerprintDialogListener;

public final class FingerprintAuthCallback implements FingerprintDialogListener {

	public final AuthenticationFlowCoordinator coordinator;
	public final LoginActivityBase activity;
	public final FingerprintDialog dialog;

	public FingerprintAuthCallback(AuthenticationFlowCoordinator coordinator, LoginActivityBase activity, FingerprintDialog dialog) {
		this.coordinator = coordinator;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess() {
		coordinator.routeFromSplash(activity, false);
	}

	@Override
	public void onDismissed() {
		coordinator.step = null;
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onRetry(FingerprintDialog dialog, FingerprintDialog.Stage stage, FragmentActivity fragmentActivity) {
		// A retry in the AUTHENTICATE stage routes on as on success; a retry in any other stage
		// logs the user out.
		if (stage == FingerprintDialog.Stage.AUTHENTICATE) {
			coordinator.routeFromSplash(activity, false);
		} else {
			BaseApplication.getInstance().getLoginManager().logout(fragmentActivity);
		}
		dialog.dismiss();
	}

	@Override
	public void onFallbackToLogin(FingerprintDialog dialog) {
		// Acts on the dialog stored at construction rather than the parameter, closing it and
		// clearing its fingerprint setup through cryptoManager.
		this.dialog.dismiss();

		this.dialog.cryptoManager.clearFingerprintSetup();

		int level = ErrorHandler.logLevel;
	}

}
