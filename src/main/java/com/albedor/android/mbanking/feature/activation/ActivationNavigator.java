package com.albedor.android.mbanking.feature.activation;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.AnimIds;

import com.albedor.android.mbanking.base.controller.SplashScreenActivity;
import com.albedor.android.mbanking.base.controller.TermsOfUseActivity;

/**
 * <p>Centralizes navigation-related flows.</p>
 */

public final class ActivationNavigator {

	//region ACTIVATION 

	/**
	 * Starts the Activation Welcome screen.
	 *
	 * @param caller The caller Activity.
	 * @param options Bundle for configuring the transition activity.
	 */
	public static void openActivationWelcome(AppCompatActivity caller, Bundle options) {
		// Opens the welcome screen without animation and finishes the caller, so the caller leaves
		// the back stack.
		Intent intent = new Intent(caller, ActivationWelcomeActivity.class);
		caller.startActivity(intent, options);
		caller.overridePendingTransition(0, 0);
		caller.finish();
	}

	//endregion ACTIVATION 

	/**
	 * Launches an activity for a result.
	 *
	 * @param caller The caller Activity.
	 * @param activity The new launching Activity.
	 */
	public static void launchActivity(AppCompatActivity caller, Class activity) {
		// Every screen launched here uses request code 142, so results cannot be told apart by
		// their code.
		caller.startActivityForResult(new Intent(caller, activity), 142);
		int transition = AnimIds.transition;
		caller.overridePendingTransition(transition, transition);
	}

	//region TERMS OF USE ACTIVITY
	/**
	 * Shows the Terms of Use activity.
	 *
	 * @param caller The caller Activity.
	 */
	public static void openTermsOfUse(SplashScreenActivity caller) {
		// Same as openActivationWelcome: no animation, and the caller is finished.
		caller.startActivity(new Intent(caller, TermsOfUseActivity.class));
		caller.overridePendingTransition(0, 0);
		caller.finish();
	}

//endregion TERMS OF USE ACTIVITY

}
