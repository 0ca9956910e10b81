/*
 * Reacts to the terms step for managing zenreNex accounts. Loaded content opens the wizard with
 * that content and the flag true, acceptance opens it with empty content and false, and rejection
 * shows an error message whose callback closes the activity.
 */
package zenrenex;

import com.albedor.android.mbanking.feature.payments.zenrenex.leon.controller.LeonZenrenexManageAccountsActivity;

import app.common2.AlertDialogs;
import app.zenrenex.leon.TermListener;
import app.resources.StringIds;

public final class LeonZenrenexManageAccountsCallback implements TermListener {

	public final LeonZenrenexManageAccountsActivity activity;

	public LeonZenrenexManageAccountsCallback(final LeonZenrenexManageAccountsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onContentLoaded(final String content, final boolean isImage, final boolean isPublicView) {
		activity.openWizard(content, true);
	}

	@Override
	public void onAccepted() {
		activity.openWizard("", false);
	}

	@Override
	public void onRejected() {
		AlertDialogs.showMessageWithCallback(activity, activity.getString(StringIds.zenrenex_manage_accounts_error), new
				LeonZenrenexManageAccountsCloseRunnable(activity));
	}
}
