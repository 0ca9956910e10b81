/*
 * Maps the outcome of the zenreNex flow onto the wizard's result, subtitle and next step. Both
 * methods first disable navigation.
 */
package zenrenex;

import android.app.Activity;

import com.albedor.android.mbanking.feature.payments.zenrenex.leon.controller.LeonZenreNexWizard;

import app.base.BaseApplication;
import app.zenrenex.leon.EbillFlowController;
import app.zenrenex.leon.EbillResultListener;
import app.zenrenex.leon.PermissionLoadCallback;
import app.resources.StringIds;

/**
 * Callback is invoked on an error or with the result code of the zenreNex flow.
 */
public final class LeonZenreNexPaymentCallback implements EbillResultListener {

	public final LeonZenreNexWizard wizard;

    public LeonZenreNexPaymentCallback(final LeonZenreNexWizard wizard) {
        this.wizard = wizard;
    }

	@Override
	public void onError(final String message) {
		wizard.setNavigationEnabled(false);
		// An error sets result 10 and continues the wizard rather than advancing it.
		wizard.setResult(10);
		wizard.alternateMode = false;
		wizard.subtitle = message;
		LeonZenreNexWizard.continueWizard(wizard);
	}

	@Override
	public void onResultCode(final int resultCode) {
		wizard.setNavigationEnabled(false);
		// -1 sets result 12; every other code sets RESULT_OK.
		if (resultCode == -1) {
			wizard.setResult(12);
		} else {
			wizard.setResult(Activity.RESULT_OK);
			wizard.alternateMode = true;
		}

		// For 0 and 1 the overview is fetched again, and PermissionLoadCallback receives the flow
		// controller and the wizard.
		if (resultCode == 1 || resultCode == 0) {
			final EbillFlowController flowController = wizard.leonService;
			BaseApplication.getInstance().getServiceConfig().authenticatedController.fetchOverview(wizard)
					.completeOrAttach(new PermissionLoadCallback(flowController, wizard, wizard, null));
		}

		// alternateMode is recomputed here for every code: false only for -1.
		wizard.alternateMode = (resultCode != -1);
		// A code other than -1, 0 or 1 keeps whatever subtitle the wizard already had.
		if (resultCode == -1) {
			wizard.subtitle = wizard.getString(StringIds.zenrenex_result_error);
		} else if (resultCode == 0) {
			wizard.subtitle = wizard.getString(StringIds.zenrenex_result_info);
		} else if (resultCode == 1) {
			wizard.subtitle = wizard.getString(StringIds.zenrenex_result_confirmation);
		}

		LeonZenreNexWizard.advanceWizard(wizard);
	}

}
