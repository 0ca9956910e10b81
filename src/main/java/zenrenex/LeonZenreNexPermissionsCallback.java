/*
 * Reacts to the permission load of the zenreNex wizard. On failure it sets result 10 and shows a
 * cancel message whose callback finishes the wizard. On success it rebuilds the account selection
 * step from the session's accounts that allow debit payments.
 */
package zenrenex;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.feature.payments.zenrenex.leon.controller.LeonZenreNexWizard;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import zenrenex.leon.presenter.AccountSelectionPresenter;
import app.base.BaseApplication;
import app.common2.AlertDialogs;
import app.zenrenex.leon.PermissionListener;
import app.payments.validation.PaymentRules;
import app.resources.StringIds;

/**
 * Callback of the zenreNex wizard that either closes it or reloads the accounts allowed for debit payments.
 */
public final class LeonZenreNexPermissionsCallback implements PermissionListener {

	public final LeonZenreNexWizard wizard;

	public LeonZenreNexPermissionsCallback(final LeonZenreNexWizard wizard) {
		this.wizard = wizard;
	}

	@Override
	public void onFailure() {
		wizard.setNavigationEnabled(false);
		wizard.setResult(10);
		AlertDialogs.showMessageWithCallback(wizard, wizard.getString(StringIds.zenrenex_wizard_cancel_message),
				new LeonZenreNexCloseRunnable(wizard));
	}

	@Override
	public void onSuccess() {
		wizard.setNavigationEnabled(false);

		final AccountSelectionPresenter viewController = wizard.accountSelectionStep;
		List<AccountPermissions> accountPermissions =
				BaseApplication.getInstance().getLoginManager().getSessionData().getPermissionsAndDefaultsResponse().getAccountPermissions();

		ArrayList<AccountPermissions> accountItems = new ArrayList<>();
		// Keeps only accounts allowed for debit payments, in the session's order.
		for (AccountPermissions permissions : accountPermissions) {
			BigInteger threshold = PaymentRules.MOD_97;
			if (!permissions.isAllowedDebitAccountPayment()) {
				continue;
			}
			accountItems.add(permissions);
		}

		// The accounts must be set before buildAdapter, and the adapter built before bindView.
		viewController.accounts = accountItems;
		viewController.buildAdapter();
		viewController.bindView();
	}

}
