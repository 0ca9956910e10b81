/*
 * Resumes fingerprint setup after the user accepts the terms dialog shown in the SHOW_TERMS_OF_USE
 * step: it closes the dialog, moves to AUTHENTICATE and calls continueFingerprintSetup again.
 */
package com.albedor.android.mbanking.feature.activation;

import com.albedor.android.mbanking.base.session.login.controller.LoginActivityBase;

import app.base.TermsOfUseDialog;

public final class TermsOfUseCallback {

	public final AuthenticationFlowCoordinator coordinator;
	public final LoginActivityBase activity;

	public TermsOfUseCallback(AuthenticationFlowCoordinator coordinator, LoginActivityBase activity) {
		this.coordinator = coordinator;
		this.activity = activity;
	}

	public void onAccepted(TermsOfUseDialog dialog) {
		dialog.dismiss();
		// The step must be set before resuming, because continueFingerprintSetup chooses its work
		// by switching on it.
		coordinator.step = AuthenticationFlowCoordinatorImpl$FingerprintStep.AUTHENTICATE;
		coordinator.continueFingerprintSetup(activity);
	}

}
