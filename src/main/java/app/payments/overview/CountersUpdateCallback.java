/*
 * Handles the reply of a counters request made from the payments overview. Both outcomes hide the
 * progress indicator. A non-null response is stored in the current session's data, and then the
 * content list, if one exists, is reloaded so it can read the updated counters.
 */
package app.payments.overview;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.session.login.model.CountersResponse;
import com.albedor.android.mbanking.feature.payments.overview.PaymentsOverviewActivity;

import app.base.BaseApplication;
import app.errors.ErrorHandler;
import app.resources.ViewIds;

import java.util.HashSet;

public final class CountersUpdateCallback extends ServiceCallback {

    public final PaymentsOverviewActivity activity;

    /**
     * The activity and the context passed to the base callback are separate arguments and may be
     * the same instance.
     */
    public CountersUpdateCallback(final PaymentsOverviewActivity activity, final PaymentsOverviewActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object result) {
        CountersResponse countersResponse = (CountersResponse) result;
        activity.setViewVisibility(false, ViewIds.progress_indicator);
        if (countersResponse != null){
            BaseApplication.getInstance().getLoginManager().getSessionData().updateCounters(countersResponse);
        }
        // contentList is set by PaymentsOverviewLoader.onComplete, so a reply that arrives before
        // that only updates the session data.
        if (activity.contentList != null){
            activity.contentList.reload(false);
        }
    }

    @Override
    public final void onError(final Throwable error, final String message){
        HashSet skipTransitionKeys = PaymentsOverviewActivity.skipTransitionKeys;
        int defaultCode = ErrorHandler.DEFAULT_CODE;
        // An error only hides the indicator and leaves the session counters and the list
        // unchanged.
        activity.setViewVisibility(false, ViewIds.progress_indicator);
    }
}
