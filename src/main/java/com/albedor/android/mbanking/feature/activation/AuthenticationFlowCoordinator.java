package com.albedor.android.mbanking.feature.activation;

import static com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinatorImpl$FingerprintStep.AUTHENTICATE;
import static com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinatorImpl$FingerprintStep.CHECK_LOCKSCREEN_AND_FINGERPRINTS;
import static com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinatorImpl$FingerprintStep.CHECK_USAGE_ACCEPTED;
import static com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinatorImpl$FingerprintStep.CHECK_USAGE_ASKED;
import static com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinatorImpl$FingerprintStep.SHOW_TERMS_OF_USE;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.common.AlertDialogs;
import app.common.VersionUtils;
import com.typesafe.config.Config;
import base.BaseApplication;
import app.base.BaseTutorialActivity;
import app.base.PreferenceAccessor;
import app.base.TermsOfUseDialog;
import app.errors.ErrorHandler;
import app.features.ActivationCounter;
import app.feature.FeatureNavigator;
import app.tutorial2.TutorialConfig;

import com.albedor.android.girders.core.io.file.object.ObjectStorageException;
import com.albedor.android.mbanking.base.controller.SplashScreenActivity;
import com.albedor.android.mbanking.base.controller.TermsOfUseActivity;
import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.CredentialStore;
import com.albedor.android.mbanking.base.session.login.controller.DeviceActivationActivity;
import com.albedor.android.mbanking.base.session.login.controller.EnterMBankingPasswordActivity;
import com.albedor.android.mbanking.base.session.login.controller.LoginActivity;
import com.albedor.android.mbanking.base.session.login.controller.LoginActivityBase;
import com.albedor.android.mbanking.base.session.login.controller.LoginManager;
import com.albedor.android.mbanking.base.session.login.controller.ScanActivationCodeActivity;
import com.albedor.android.mbanking.base.session.login.controller.fingerprint.FingerprintDialog;
import com.albedor.android.mbanking.base.session.login.model.ActivationData;
import com.albedor.android.mbanking.feature.tutorial.TutorialActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>Coordinates the activation, login and fingerprint setup flows.</p>
 */
public final class AuthenticationFlowCoordinator implements ActivationFlow {

	/** The Activation navigator. */
	public final ActivationNavigator navigator;

	/** Instantiates a new Activation flow coordinator. */
	public AuthenticationFlowCoordinator(ActivationNavigator navigator) {
		this.navigator  = navigator;
	}

	//region ACTIVATION DATA

	/** The Activation user. */
	public String username;
	/** The Activation password. */
	public String password;
	/** The Activation code. */
	public String activationCode;

	/**
	 * Resets the stored activation data.
	 */
	public void reset() {
		// Clears the credentials and the scan-skipped flag only; fingerprintDone and step keep
		// their values.
		username        = null;
		password        = null;
		activationCode  = null;
		scanSkipped     = false;
	}

	//endregion ACTIVATION DATA

	//region ACTIVATION

	/** The Scan skipped. */
	public boolean scanSkipped;
	/** The Fingerprint done. */
	public boolean fingerprintDone;
	/** The Step. */
	public AuthenticationFlowCoordinatorImpl$FingerprintStep step;
	/** The dialog the flow currently shows, null when none. */
	public DialogFragment currentDialog;
	/** The screen that last attached itself to the flow. */
	public WeakReference<AppCompatActivity> activity;

	/** Attaches the screen the flow currently runs on. */
	public void attachActivity(AppCompatActivity activity) {
		this.activity = new WeakReference<>(activity);
	}

	/** Starts app activation in a simplified welcome screen. */
	public void startActivationWelcome(Activity caller) {

		// Does nothing for a finishing caller, or when the caller is already the terms, welcome or
		// a login screen. This way a second welcome screen is never started on top of them.
		if (caller.isFinishing()) {
			return;
		}

		if (caller instanceof TermsOfUseActivity) {
			return;
		} else if (caller instanceof ActivationWelcomeActivity) {
			return;
		} else if (caller instanceof LoginActivityBase) {
			return;
		}

		// Reset the navigation stack since this is the first startup screen
		Intent intent = new Intent(caller, ActivationWelcomeActivity.class);
		// NEW_TASK with CLEAR_TASK removes every activity in the task, so back cannot return to
		// the caller.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		caller.startActivity(intent);
	}
	//endregion ACTIVATION

	//region LOGIN

	/**
	 * <p>Runs a new login flow: fingerprint, activation code scanning or username and password.</p>
	 *
	 * @param caller The caller Activity.
	 */
	public void startLoginFlow(AppCompatActivity caller) {

		// The fingerprint dialog comes first, but only once per flow; its callbacks set
		// fingerprintDone and can call this method again.
		if (AlertDialogs.isTouchIdEnabled() && !fingerprintDone) {
			FingerprintActivationCallback callback = new FingerprintActivationCallback(this, caller);
			BaseApplication.getInstance().createAccountService().showFingerprintDialog(caller, null, null, callback);
			return;
		}
		// With easy activation enabled and no activated contract yet, code scanning is shown
		// instead of the username and password screen.
		if (BaseApplication.getInstance().getConfig().getConfig(Feature.easyActivation.toString()).getBoolean("enabled") && ActivationCounter.hasNoActivatedContracts(caller)) {
			ActivationNavigator.launchActivity(caller, ScanActivationCodeActivity.class);
			return;
		}

		ActivationNavigator.launchActivity(caller, LoginActivity.class);
	}

	//endregion LOGIN

	// region ROUTING

	/**
	 * <p>Starts the flow for activation via username/password, activation code or the combination of both.</p>
	 *
	 * <p>Non-blank arguments replace the stored values; the next screen depends on which values are known and whether the user
	 * already has an activated contract.</p>
	 */
	public void startActivationFlow(AppCompatActivity caller, String username, String password, String activationCode) {

		if (StringUtils.isNotBlank(username)) {
			this.username = username;
		}
		if (StringUtils.isNotBlank(password)) {
			this.password = password;
		}
		if (StringUtils.isNotBlank(activationCode)) {
			this.activationCode = activationCode;
		}

		if (StringUtils.isBlank(this.username)) {
			startLoginFlow(caller);
			return;
		}

		// If there is already an old activated contract, use it, and request the password.
		ActivationData activationData = null;
		LoginManager loginManager = BaseApplication.getInstance().getLoginManager();
		try {
			activationData = loginManager.getActivated(this.username, caller);
		} catch (RuntimeException | KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
			// Reading the old activation failed; continue as if there is none.
			int level = ErrorHandler.logLevel;
			activationData = null;
		}
		// With a stored activation, the password is used at once or asked for on its own screen.
		// The activation code is not used on this path.
		if (activationData != null) {
			if (StringUtils.isNotBlank(this.password)) {
				BaseApplication.getInstance().getLoginManager().login(activationData, this.username, this.password, caller);
			} else {
				ActivationNavigator.launchActivity(caller, EnterMBankingPasswordActivity.class);
			}
			return;
		}

		// Without a stored activation: with password and code known, activate now. With only the
		// password, ask for the code, by scanning unless easy activation is off or scanning was
		// skipped. With only the code, ask for the password. Otherwise, start the login flow.
		if (StringUtils.isNotBlank(this.password) && StringUtils.isNotBlank(this.activationCode)) {
			BaseApplication.getInstance().getLoginManager().activate(this.username, this.password, this.activationCode, caller);
		} else if (StringUtils.isNotBlank(this.password)) {
			if (BaseApplication.getInstance().getConfig().getConfig(Feature.easyActivation.toString()).getBoolean("enabled") && !scanSkipped) {
				ActivationNavigator.launchActivity(caller, ScanActivationCodeActivity.class);
			} else {
				ActivationNavigator.launchActivity(caller, DeviceActivationActivity.class);
			}

		} else if (StringUtils.isNotBlank(this.activationCode)) {
			ActivationNavigator.launchActivity(caller, EnterMBankingPasswordActivity.class);

		} else {
			startLoginFlow(caller);
		}
	}

	//endregion ROUTING

	//region TUTORIAL AND CONTRACT NUMBER SAVE

	/**
	 * <p>Opens the first feature unless a new tutorial version is pending.</p>
	 * 
	 * @param caller The caller Activity.
	 * @param goToLogin Not evaluated.
	 */
	public void routeFromSplash(final AppCompatActivity caller, boolean goToLogin) {
		// Only the splash and welcome screens are routed to the first feature here; a login screen
		// returns RESULT_OK to the screen that started it.
		if (caller instanceof SplashScreenActivity || caller instanceof ActivationWelcomeActivity) {

			// Decide whether the tutorial is new
			final TutorialConfig tutorialConfig = TutorialConfig.create();

			// Starts at 1.0.0 and takes each page version that isNewerVersion reports newer than
			// the current one.
			String currentTutorialVersion = "1.0.0";
			ArrayList<Config> versions = tutorialConfig.tutorialPages;
			if (versions != null && !versions.isEmpty()) {
				for (Config version : versions) {
					String v = version.getString("version");
					if (VersionUtils.isNewerVersion(v, currentTutorialVersion)) {
						currentTutorialVersion = v;
					}
				}
			}

			boolean tutorialPending = false;
			boolean tutorialEnabled = tutorialConfig.config.getBoolean("enabled");
			if (tutorialEnabled) {
				// The tutorial is pending when shw_ttrl_vrsn holds no shown version, or when the
				// newest page version is newer than the stored one.
				String shownVersion = tutorialConfig.preferences.getString("shw_ttrl_vrsn", null);
				if (shownVersion == null) {
					// tutorial has not been shown.
					tutorialPending = true;
				} else if (VersionUtils.isNewerVersion(currentTutorialVersion, shownVersion)) {
					//tutorial has been updated
					tutorialPending = true;
				}
			}

			// A pending tutorial leaves a splash or welcome caller unfinished and unrouted here.
			if (!tutorialPending) {
				final FeatureNavigator navigator = BaseApplication.getInstance().createAccountService();
				String firstFeatureKey = BaseApplication.getInstance().getFirstFeature();
				Intent intent = (Intent) BaseApplication.getInstance().createAccountService().createFeatureIntents().get(firstFeatureKey);
				try {
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				} catch (NullPointerException e) {
					int level = SplashScreenActivity.logLevel;
				}
				navigator.openFeatureWithIntent(caller, firstFeatureKey, intent);
				// Finishing the caller keeps the splash or welcome screen off the back stack.
				caller.finish();
				return;
			}
		}
		if (caller instanceof LoginActivityBase) {
			caller.setResult(Activity.RESULT_OK);
			caller.finish();
		}
	}


	//endregion TUTORIAL AND CONTRACT NUMBER SAVE

	//region FINGERPRINT DIALOG CALLBACKS

	/** Handle the fingerprint result. */
	public void onUsageDialogClick(CredentialStore credentialStore, LoginActivityBase activity, DialogInterface dialog, int which) {

		if (DialogInterface.BUTTON_POSITIVE == which) {
			// The username is saved as the contract number in the background, upper-cased with
			// Locale.US when loginUseUpperCaseUsername is set. The save callback ignores the
			// result.
			credentialStore.setFingerprintEnabled(true);
			String saveUsername = PreferenceAccessor.getPreferenceBoolean(
					"loginUseUpperCaseUsername") ? username.toUpperCase(Locale.US) : username;
			int level = ActivationErrors.LOG_LEVEL;
			BaseApplication.getInstance().getTaskRunner().submit(new SaveContractNumberTask(saveUsername))
					.addCallback(new ContractNumberSaveCallback(activity));
		} else if (DialogInterface.BUTTON_NEGATIVE == which) {
			credentialStore.setFingerprintEnabled(false);
			step = null;
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			return;
		}
		step = CHECK_USAGE_ACCEPTED;
		if (continueFingerprintSetup(activity)) {
			step = null;
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

	/**
	 * Route after a successful login has happened.
	 *
	 * @param activity Tutorial activity.
	 */
	public void routeAfterLogin(final BaseTutorialActivity activity) {

		// Does nothing when no user is logged in.
		if (BaseApplication.getInstance().getLoginManager().isLoggedIn()) {

			// Reset temporary variables.
			reset();
			// reset() leaves fingerprintDone set, so it is cleared here to let the next login show
			// the fingerprint dialog again.
			fingerprintDone = false;

			final TutorialConfig tutorialConfig = TutorialConfig.create();

			String currentTutorialVersion = "1.0.0";
			ArrayList<Config> versions = tutorialConfig.tutorialPages;
			if (versions != null && !versions.isEmpty()) {
				for (Config version : versions) {
					String v = version.getString("version");
					if (VersionUtils.isNewerVersion(v, currentTutorialVersion)) {
						currentTutorialVersion = v;
					}
				}
			}

			// Same pending-tutorial rule as routeFromSplash, but here the tutorial screen is
			// started instead of the first feature.
			boolean tutorialEnabled = tutorialConfig.config.getBoolean("enabled");
			if (tutorialEnabled) {
				String shownVersion = tutorialConfig.preferences.getString("shw_ttrl_vrsn", null);
				if (shownVersion == null) {
					// tutorial has not been shown.
					Intent intent = new Intent(activity, TutorialActivity.class);
					activity.startActivity(intent);
					activity.finish();
					return;
				} else if (VersionUtils.isNewerVersion(currentTutorialVersion, shownVersion)) {
					//tutorial has been updated
					Intent intent = new Intent(activity, TutorialActivity.class);
					activity.startActivity(intent);
					activity.finish();
					return;
				}
			}

			final FeatureNavigator navigator = BaseApplication.getInstance().createAccountService();
			final String firstFeatureKey = BaseApplication.getInstance().getFirstFeature();
			Intent intent = (Intent) BaseApplication.getInstance().createAccountService().createFeatureIntents().get(firstFeatureKey);
			try {
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			} catch (NullPointerException e) {
				int level = SplashScreenActivity.logLevel;
			}
			navigator.openFeatureWithIntent(activity, firstFeatureKey, intent);
			activity.finish();
		}
	}


//region fingerprint flow callbacks

	/**
	 * Runs the fingerprint setup from the current {@link #step} on. Returns {@code true} when the setup is done or not wanted,
	 * {@code false} when a dialog has been shown whose callback continues the flow.
	 */
	public boolean continueFingerprintSetup(final LoginActivityBase activity) {

		CredentialStore credentialStore = BaseApplication.getInstance().getFingerprintService();

		if (step == null) {
			ErrorHandler.handleRuntimeException((Activity) BaseApplication.getInstance().getApplicationContext(),
					new RuntimeException("fingerprintAuthenticationSetup, currStep not initialised."), "");
		}

		// Cases without a return fall through. Each check that passes advances step and runs the
		// next case in the same call. A case that shows a dialog returns false, and its callback
		// resumes the flow later.
		switch(step) {

			case CHECK_USAGE_ASKED:
				// The user is asked only once; the stored use_fingerprint key shows that an answer
				// was given.
				if (!credentialStore.preferences.contains("use_fingerprint")) {
					AlertDialogs.showConfirmDialog(activity, (dialog, which) -> onUsageDialogClick(credentialStore, activity, dialog, which));
					return false;
				}
				step = CHECK_USAGE_ACCEPTED;

			case CHECK_USAGE_ACCEPTED:
				BaseApplication.getInstance().getConfig();
				boolean demoModeEnabled = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance())
						.getBoolean("DEMO_MODE_ENABLED", false);
				// Setup ends here when fingerprint use was declined or demo mode is on.
				if (!credentialStore.preferences.getBoolean("use_fingerprint", false) || demoModeEnabled) {
					return true;
				}
				step = CHECK_LOCKSCREEN_AND_FINGERPRINTS;

			case CHECK_LOCKSCREEN_AND_FINGERPRINTS:
				boolean lockScreenSecure = credentialStore.isKeyguardSecure();
				boolean fingerprintsEnrolled = credentialStore.isFingerprintAvailable();
				if (!lockScreenSecure || !fingerprintsEnrolled) {
					// Shows what is missing; step stays at this check, so a later call tests it
					// again.
					AlertDialogs.showResultDialog(activity, credentialStore.isKeyguardSecure(), credentialStore.isFingerprintAvailable());
					return false;
				}
				step = SHOW_TERMS_OF_USE;

			case SHOW_TERMS_OF_USE:
				// On acceptance, TermsOfUseCallback sets step to AUTHENTICATE and calls back into
				// this method.
				final TermsOfUseCallback termsOfUseCallback = new TermsOfUseCallback(this, activity);
				TermsOfUseDialog termsOfUseDialog = new TermsOfUseDialog();
				termsOfUseDialog.listener = termsOfUseCallback;
				termsOfUseDialog.show(activity.getSupportFragmentManager(), null);
				// accept terms --> AUTHENTICATE fingerprint
				return false;

			case AUTHENTICATE:
				String passwordString = password;
				int dialogLevel = FingerprintDialog.DEFAULT_FLAGS;
				Bundle arguments = new Bundle();
				// The stored password is handed to the dialog under contentToEncrypt.
				arguments.putString("contentToEncrypt", passwordString);
				arguments.putString("lockedFeature", null);
				arguments.putSerializable("stage", FingerprintDialog.Stage.AUTHENTICATE);
				FingerprintDialog fingerprintDialog = new FingerprintDialog();
				fingerprintDialog.setArguments(arguments);
				fingerprintDialog.listener = new FingerprintAuthCallback(this, activity, fingerprintDialog);
				// The dialog is added through a fragment transaction; its FingerprintAuthCallback
				// then finishes or reroutes the flow.
				activity
						.getSupportFragmentManager()
						.beginTransaction()
						.add(fingerprintDialog, "FingerprintDialog")
						.commit();
				return false;

			default:
				return true;
		}
	}

	/**
	 * Starts the fingerprint setup if it is enabled and has not been decided yet; otherwise finishes the activity.
	 */
	public void checkFingerprintSetup(LoginActivityBase activity) {

		// Setup starts only when enableTouchId is on, the device supports fingerprint,
		// TOUCH_ID_ENABLED is true (default true), and the user has not answered before.
		boolean fingerprintEnabledInConfig = PreferenceAccessor.getPreferenceBoolean("enableTouchId")
				&& BaseApplication.getInstance().getFingerprintService().isFingerprintHardwareAvailable();

		boolean abort = true;

		if (fingerprintEnabledInConfig
				&& PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("TOUCH_ID_ENABLED", true)
				&& !BaseApplication.getInstance().getFingerprintService().preferences.contains("use_fingerprint")) {
			step = CHECK_USAGE_ASKED;
			// callbacks perform the result handling.
			abort = continueFingerprintSetup(activity);
		}

		// Finishes with RESULT_OK when setup was skipped or completed in this call; while a dialog
		// is showing, the activity stays open.
		if (abort) {
			step = null;
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

	//endregion fingerprint flow callbacks

}
