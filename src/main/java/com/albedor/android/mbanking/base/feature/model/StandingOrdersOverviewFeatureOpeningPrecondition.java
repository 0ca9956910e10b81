/*
 * Decides whether the standing orders overview may open and, if it may not, shows the reason.
 * isPreconditionSatisfied stores the first failing reason's string resource ID in errorMessage,
 * and displayPreconditionError later reads it. An invalid session or missing permission data logs
 * the user out and opens the activation welcome screen; a missing standing-order permission shows
 * a one-button dialog.
 */
package com.albedor.android.mbanking.base.feature.model;

import android.app.Activity;
import android.content.DialogInterface;

import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinator;

import app.resources.StringIds2;

import app.base.BaseApplication;
import app.base.SessionAccessor;

import app.common2.AlertDialogs;

/**
 * Precondition class for standing orders overview feature.
 */
public class StandingOrdersOverviewFeatureOpeningPrecondition implements FeatureOpeningPrecondition {

	/** The string resource ID of the message to be shown to the user if the precondition isn't satisfied. */
	protected Integer errorMessage = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void displayPreconditionError(final Activity context, final boolean finishCurrentActivity) {
		if (errorMessage == StringIds2.sessionInvalidMessage) {
			/* Destroy session data and redirect to Login welcome screen with message */
			BaseApplication.getInstance().getLoginManager().logout(context);
			((AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService())
					.startActivationWelcome(context);
		} else {
			AlertDialogs.showSingleButtonDialog(context, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					// Finishing is skipped when the activity is already finishing, and happens
					// only if the caller asked for it.
					if (!context.isFinishing() && finishCurrentActivity) {
						context.finish();
					}
				}
			}, context.getResources().getString(errorMessage), context.getResources().getString(StringIds2.dialogButtonOk));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isPreconditionSatisfied() {
		final Session session = SessionAccessor.getSession();
		if (session == null) {
			errorMessage = StringIds2.sessionInvalidMessage;
			return false;
		}
		final PermissionAndDefaultResponse permDefaults = session.getPermissionsAndDefaultsResponse();
		// Missing permission data counts as an invalid session, so it also leads to logout rather
		// than a dialog.
		if (permDefaults == null || permDefaults.getGeneralPermissions() == null) {
			errorMessage = StringIds2.sessionInvalidMessage;
			return false;
		}
		// Only the general standing-order permission is checked here; no per-account permissions
		// are consulted.
		if (!permDefaults.getGeneralPermissions().isStandingOrdersAllowed()) {
			errorMessage = StringIds2.standingOrdersNotAllowedMessage;
			return false;
		}
		return true;
	}
}
