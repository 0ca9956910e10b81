package com.albedor.android.mbanking.feature.cards.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.albedor.android.mbanking.base.feature.model.FeatureOpeningPrecondition;
import com.albedor.android.mbanking.base.service.model.GeneralPermissions;
import com.albedor.android.mbanking.base.session.model.Session;

import app.resources.StringIds2;

import base.BaseApplication;
import app.base.SessionAccessor;

import app.common2.AlertDialogs;

import app.errors.ErrorHandler;

/**
 * Handles displaying the error dialog for the not satisfied condition and
 * checks whether the condition is satisfied: transactions must be allowed
 * and the general permissions must not be read-only.
 */
public class CardEditingFeatureOpeningPrecondition implements
		FeatureOpeningPrecondition {

	/**
	 * Shows a one-button dialog. The click closes the activity only when finishAfterClick is true;
	 * otherwise it only dismisses the dialog.
	 */
	@Override
	public void displayPreconditionError(final Activity activity,
										 boolean finishAfterClick) {
		// Final copy so the anonymous listener can capture the flag.
		final boolean finishCurrentActivity = finishAfterClick;
		AlertDialogs
				.showSingleButtonDialog(
						activity,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								if (finishCurrentActivity) {
									activity.finish();
								}
							}
						},
						activity.getResources().getString(
								StringIds2.DIALOG_MESSAGE),
						activity.getResources().getString(
								StringIds2.BUTTON_LABEL));
	}

	@Override
	public boolean isPreconditionSatisfied() {
		Session session = SessionAccessor.getSession();

		// A missing session means no user is logged in; this is reported through ErrorHandler
		// when an activity context is available, and the precondition is not satisfied.
		if (session == null) {
			Context context = BaseApplication.getInstance().getApplicationContext();
			if (context instanceof Activity) {
				ErrorHandler.handleRuntimeException((Activity) context,
						new RuntimeException(
								"The session data is null, make sure that the user is logged in."),
						"");
			}
			return false;
		}

		GeneralPermissions generalPermissions = session
				.getPermissionsAndDefaultsResponse().getGeneralPermissions();

		// Editing is allowed only when transactions are permitted and the permissions are not
		// read-only.
		return generalPermissions.isTransactionAllowed()
				&& !generalPermissions.isReadOnly();
	}
}
