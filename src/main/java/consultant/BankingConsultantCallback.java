/*
 * Handles the reply to the consultant request. It stores the consultant response on the activity's
 * helper, then makes sure mail defaults are ready before the activity builds its consultant items.
 * Mail defaults are taken from the session when already cached; otherwise a templated request is
 * posted and MailDefaultsCallback finishes the job. On failure the user sees an error dialog that
 * leads back home.
 */
package consultant;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.mailbox.model.MailDefaultsResponse;
import com.albedor.android.mbanking.feature.services.bankingConsultant.controller.BankingConsultantActivity;
import com.albedor.android.mbanking.feature.services.bankingConsultant.model.BankingConsultantResponse;

import app.base.BaseApplication;
import app.common2.AlertDialogs;
import app.errors.ErrorHandler;

import app.resources.StringIds2;
import app.resources.ViewIds;

public final class BankingConsultantCallback extends ServiceCallback {
	public final BankingConsultantActivity activity;
	
	/**
	 * The activity stored here is the one whose helper and views are updated; resultActivity is
	 * passed only to the base callback.
	 */
	public BankingConsultantCallback(BankingConsultantActivity activity, BankingConsultantActivity resultActivity) {
		super(resultActivity);
		
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		BankingConsultantResponse bankingConsultantResponse = (BankingConsultantResponse) result;
		activity.consultantHelper.consultant = bankingConsultantResponse;

		// Either a missing login manager or no cached mail defaults triggers the fetch, so
		// loadConsultantItems then runs later from MailDefaultsCallback instead of here.
		if (BaseApplication.getInstance().getLoginManager() == null
				|| BaseApplication.getInstance().getLoginManager().getSessionData().getMailDefaults() == null) {
			AuthenticatedController service = activity.consultantService;
			service.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getMailDefaultsUrl(),
						"get_mail_defaults_request.mustache", null, service.httpClient, activity, MailDefaultsResponse.class)
				.addCallback(new MailDefaultsCallback(this, activity));
		} else {
			activity.consultantHelper.recipientsResponse = BaseApplication.getInstance().getLoginManager().getSessionData().getMailDefaults();
			activity.loadConsultantItems();
		}
	}

	@Override
	public final void onError(Throwable throwable, final String s) {
		int n = ErrorHandler.DEFAULT_CODE;
		String message = activity.getString(StringIds2.consultantLoadError);
		
		final BankingConsultantActivity activity = this.activity;
		
		AlertDialogs.showMessageWithCallback(activity, message, () -> {
			activity.navigateHome();
		});

		// The progress view is hidden right after the dialog is shown, without waiting for the
		// user to dismiss it.
		activity.setViewVisibility(false, ViewIds.consultantProgress);
	}
}
