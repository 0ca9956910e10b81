package app.zenrenex;

import base.BaseApplication;
import app.errors.ErrorHandler;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.session.login.model.CountersResponse;
import com.albedor.android.mbanking.feature.payments.zenrenex.controller.LeonZenreNexActivity;

/** The response handler that updates the session counters and finishes the activity. */
public final class CountersCallback extends ServiceCallback
{
	public final LeonZenreNexActivity activity;

	/** Creates an instance of this class. */
	public CountersCallback(LeonZenreNexActivity activity, LeonZenreNexActivity baseActivity)
	{
		// The second activity goes to the ServiceCallback base; the first is the one whose loading
		// view is hidden and which is finished.
		super(baseActivity);

		this.activity = activity;
	}

	@Override
	public void onResponse(final Object response)
	{
		final CountersResponse countersResponse = (CountersResponse) response;

		activity.setViewVisibility(false, ViewIds.loadingView);

		// a missing response leaves the counters in the session data unchanged
		if (countersResponse != null)
		{
			BaseApplication.getInstance().getLoginManager().getSessionData().updateCounters(countersResponse);
		}

		activity.finish();
	}

	/**
	 * Errors are not shown to the user; the activity closes just as on success, only without
	 * touching the counters.
	 */
	@Override
	public void onError(final Throwable throwable, final String sessionGuid)
	{
		int logLevel = ErrorHandler.DEFAULT_CODE;
		activity.setViewVisibility(false, ViewIds.loadingView);
		activity.finish();
	}
}
