/*
 * Finishes the consultant load after mail defaults are fetched. A successful reply is cached in
 * the session and on the helper, and the consultant items are loaded whether the fetch succeeded
 * or failed.
 */
package consultant;

import android.app.Activity;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.mailbox.model.MailDefaultsResponse;

import app.base.BaseApplication;

public final class MailDefaultsCallback extends ServiceCallback {
	
	public final BankingConsultantCallback outer;
	
	public MailDefaultsCallback(BankingConsultantCallback outer, Activity activity) {
		super(activity);
		
		this.outer = outer;
	}

	@Override
	public final void onSuccess(Object result) {
		MailDefaultsResponse mailDefaultsResponse = (MailDefaultsResponse) result;
		BaseApplication.getInstance().getLoginManager().getSessionData().setMailDefaults(mailDefaultsResponse);
		
		outer.activity.consultantHelper.recipientsResponse = mailDefaultsResponse;
		outer.activity.loadConsultantItems();
	}

	@Override
	public final void onError(Throwable throwable, String s) {
		// On failure recipientsResponse keeps whatever value it had before, so the items load
		// without fresh mail defaults.
		outer.activity.loadConsultantItems();
	}
}
