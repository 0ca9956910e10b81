package app.zenrenex;

import app.common2.AlertDialogs;
import resources.StringIds;
import app.resources.ViewIds;

import com.albedor.android.mbanking.feature.payments.zenrenex.controller.LeonZenreNexActivity;

import app.zenrenex.leon.EbillResultListener;

import org.apache.commons.lang3.StringUtils;

/** This listener is notified about the result of eBill registration. */
public final class EbillErrorCallback implements EbillResultListener
{
	public final LeonZenreNexActivity activity;

	/** Creates an instance of this class. */
	public EbillErrorCallback(LeonZenreNexActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Any result code, whatever its value, continues with single sign-on.
	 */
	@Override
	public void onResultCode(int code)
	{
		activity.requestSingleSignOn();
	}

	@Override
	public void onError(final String errorResponse)
	{
		activity.setViewVisibility(false, ViewIds.loadingView);

		// The server's text is shown only when StringUtils.isNotBlank accepts it; otherwise the general
		// error string is used. The activity finishes after the message.
		final String errorMessage = StringUtils.isNotBlank(errorResponse) ? errorResponse : activity.getString(StringIds.errorGeneral);

		AlertDialogs.showMessageWithCallback(activity, errorMessage, new FinishActivityRunnable(activity));
	}
}
