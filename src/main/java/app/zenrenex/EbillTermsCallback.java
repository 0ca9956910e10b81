package app.zenrenex;

import base.BaseApplication;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.feature.payments.zenrenex.controller.LeonZenreNexActivity;
import com.albedor.android.mbanking.feature.payments.zenrenex.model.leon.GetTermAcceptanceEbillResponse;

import app.zenrenex.leon.EbillFlowController;
import app.zenrenex.leon.PermissionListener;
import app.zenrenex.leon.TermAcceptanceCallback;

/**
 * Response handler for the eBill permission check. On success the eBill terms acceptance is requested, otherwise an error
 * message is displayed and the activity is finished.
 */
public final class EbillTermsCallback implements PermissionListener
{
	public final LeonZenreNexActivity activity;

	/** Creates an instance of this class. */
	public EbillTermsCallback(LeonZenreNexActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * A failed permission check never reaches the terms request; the user sees the general error
	 * and the activity closes.
	 */
	@Override
	public void onFailure()
	{
		new EbillErrorHandler(activity).showErrorAndFinish();
	}

	@Override
	public void onSuccess()
	{
		// The registration callback built here receives the user's accept or reject decision and
		// the loaded terms content once the term acceptance response arrives.
		final EbillFlowController controller = activity.leonService;
		final EbillRegistrationCallback callback = new EbillRegistrationCallback(activity);

		final AuthenticatedController authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController;
		authenticatedController.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getTermAcceptanceEbillUrl(),
				"get_term_acceptance_ebill_request.mustache", null, authenticatedController.httpClient, activity,
				GetTermAcceptanceEbillResponse.class).completeOrAttach(new TermAcceptanceCallback(controller, activity, callback, activity));
	}
}
