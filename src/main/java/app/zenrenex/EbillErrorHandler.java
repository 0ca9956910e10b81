/*
 * Shows the general error message and ends the eBill activity through a FinishActivityRunnable
 * passed as the dialog callback.
 */
package app.zenrenex;

import app.common2.AlertDialogs;
import resources.StringIds;
import app.resources.ViewIds;

import com.albedor.android.mbanking.feature.payments.zenrenex.controller.LeonZenreNexActivity;

public final class EbillErrorHandler
{
	public final LeonZenreNexActivity activity;

	public EbillErrorHandler(LeonZenreNexActivity activity)
	{
		this.activity = activity;
	}

	public void showErrorAndFinish()
	{
		// The loading view is hidden before the dialog appears.
		activity.setViewVisibility(false, ViewIds.loadingView);
		AlertDialogs.showMessageWithCallback(activity, activity.getString(StringIds.errorGeneral), new FinishActivityRunnable(activity));
	}
}
