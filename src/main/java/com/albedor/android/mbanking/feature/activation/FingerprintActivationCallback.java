/*
 * Reacts to the fingerprint dialog that startLoginFlow shows at login. On success it routes on
 * through routeFromSplash. Retry and fallback both set fingerprintDone on the coordinator, so a
 * later startLoginFlow skips the fingerprint dialog. They then close the dialog and, from the
 * splash screen, open the activation welcome. From the welcome screen they restart the login flow
 * instead. Fallback also shows a failure toast.
 */
package com.albedor.android.mbanking.feature.activation;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.prefs.AppPrefs;
import app.resources.StringIds;

import com.albedor.android.mbanking.base.controller.SplashScreenActivity;
import com.albedor.android.mbanking.base.session.login.controller.fingerprint.FingerprintDialog;
import com.albedor.android.mbanking.base.session.login.controller.fingerprint.FingerprintDialogListener;

public final class FingerprintActivationCallback implements FingerprintDialogListener {

	public final AuthenticationFlowCoordinator coordinator;
	public final AppCompatActivity activity;

	public FingerprintActivationCallback(AuthenticationFlowCoordinator coordinator, AppCompatActivity activity) {
		this.coordinator = coordinator;
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		coordinator.routeFromSplash(activity, false);
	}

	/**
	 * Dismissing the dialog leaves the flow state untouched.
	 */
	@Override
	public void onDismissed() {
	}

	@Override
	public void onRetry(FingerprintDialog dialog, FingerprintDialog.Stage stage, FragmentActivity fragmentActivity) {

		coordinator.fingerprintDone = true;
		dialog.dismiss();

		if (activity instanceof SplashScreenActivity) {
			// The unprocessed document kept in preferences is cleared before openActivationWelcome
			// replaces and finishes the splash screen.
			AppPrefs.clearUnprocessedDocument();
			ActivationNavigator.openActivationWelcome(activity, null);
		} else if (activity instanceof ActivationWelcomeActivity) {
			coordinator.startLoginFlow(activity);
		}
	}

	@Override
	public void onFallbackToLogin(FingerprintDialog dialog) {

		coordinator.fingerprintDone = true;
		dialog.dismiss();

		if (activity instanceof SplashScreenActivity) {
			AppPrefs.clearUnprocessedDocument();
			ActivationNavigator.openActivationWelcome(activity, null);
		} else if (activity instanceof ActivationWelcomeActivity) {
			coordinator.startLoginFlow(activity);
		}

		// The toast is shown for any screen type, including when neither branch above ran.
		Toast.makeText(activity, StringIds.fingerprintFailedMessage, Toast.LENGTH_LONG).show();
	}

}
