/*
 * Reacts to the user's answer to the eBill terms. A rejection shows an error and finishes the
 * activity. An acceptance chooses among single sign-on, a direct registration request, or the
 * LeonZenreNexWizard, based on the eBill id in the session and
 * EbillFlowController.hasEbillAccount(). Loaded terms content opens the wizard with the terms
 * shown.
 */
package app.zenrenex;

import android.app.Activity;
import android.content.Intent;

import base.BaseApplication;
import app.base.SessionAccessor;
import app.common2.AlertDialogs;
import resources.StringIds;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.payments.zenrenex.controller.LeonZenreNexActivity;
import com.albedor.android.mbanking.feature.payments.zenrenex.leon.controller.LeonZenreNexWizard;
import com.albedor.android.mbanking.feature.payments.zenrenex.model.leon.RegisterEbillResponse;

import app.zenrenex.leon.EbillFlowController;
import app.zenrenex.leon.RegisterEbillCallback;
import app.zenrenex.leon.TermListener;

import org.apache.commons.lang3.StringUtils;

/**
 * This callback is executed when user acceptance result received.
 */
public final class EbillRegistrationCallback implements TermListener
{
	public final LeonZenreNexActivity activity;

	/** Creates an instance of this class. */
	public EbillRegistrationCallback(LeonZenreNexActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRejected()
	{
		activity.setViewVisibility(false, ViewIds.loadingView);
		AlertDialogs.showMessageWithCallback(activity, activity.getString(StringIds.errorEbillRegistration), new FinishActivityRunnable(activity));
	}

	@Override
	public void onAccepted()
	{
		final EbillFlowController controller = activity.leonService;
		final EbillErrorCallback callback = new EbillErrorCallback(activity);

		// With no session the eBill-id check fails, so the flow continues with the branches for
		// users who are not yet registered.
		final Session session = SessionAccessor.getSession();
		// an eBill id in the session means the user is already registered
		if (session != null && StringUtils.isNotBlank(session.getPermissionsAndDefaultsResponse().getEBillOptions().getEbillId()))
		{
			if (EbillFlowController.hasEbillAccount())
			{
				activity.requestSingleSignOn();
				return;
			}
			// An eBill id but no account opens the wizard for account selection only, with
			// needs_registration false.
			final Intent intent = new Intent(activity, LeonZenreNexWizard.class);
			intent.putExtra("show_terms_of_use", false);
			intent.putExtra("show_account_selection", true);
			intent.putExtra("needs_registration", false);
			intent.putExtra("terms_html_content", (String) null);
			intent.putExtra("is_manage_accounts", false);
			// All wizard starts share request code 1202, so the result handler can't tell them
			// apart by code alone.
			activity.startActivityForResult(intent, 1202);
			return;
		}
		// No eBill id but an existing account: registration is posted directly, with
		// EbillErrorCallback reporting failures.
		if (EbillFlowController.hasEbillAccount())
		{
			final AuthenticatedController authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController;
			authenticatedController.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getRegisterEbillUrl(),
					"register_ebill_request.mustache", null, authenticatedController.httpClient, activity,
					RegisterEbillResponse.class).completeOrAttach(new RegisterEbillCallback(controller, activity, null, callback, activity));
			return;
		}
		// Neither an eBill id nor an account opens the wizard with needs_registration true, so
		// account selection is followed by registration.
		final Intent intent = new Intent(activity, LeonZenreNexWizard.class);
		intent.putExtra("show_terms_of_use", false);
		intent.putExtra("show_account_selection", true);
		intent.putExtra("needs_registration", true);
		intent.putExtra("terms_html_content", (String) null);
		intent.putExtra("is_manage_accounts", false);
		activity.startActivityForResult(intent, 1202);
	}

	@Override
	public void onContentLoaded(String termsContent, boolean showAccountSelection, boolean needsRegistration)
	{
		// This is the only path that sets show_terms_of_use to true; the other two wizard flags
		// come from the caller.
		final Activity wizardCaller = activity;
		final Intent intent = new Intent(wizardCaller, LeonZenreNexWizard.class);
		intent.putExtra("show_terms_of_use", true);
		intent.putExtra("show_account_selection", showAccountSelection);
		intent.putExtra("needs_registration", needsRegistration);
		intent.putExtra("terms_html_content", termsContent);
		intent.putExtra("is_manage_accounts", false);
		wizardCaller.startActivityForResult(intent, 1202);
	}
}
