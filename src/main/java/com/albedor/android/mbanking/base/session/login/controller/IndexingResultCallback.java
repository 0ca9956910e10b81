/*
 * Receives the outcome of the payment indexing started from DocumentIndexingCallback and records
 * it as a flag on the current session data: true on success, false on error. The error is not
 * passed to the login flow, because the login was already resumed before indexing began. In both
 * cases, when refreshBadge is set, it fetches the unread counter with an UnreadCounterCallback
 * that shares the same LoginInitContext. With no session data, nothing is recorded and no counter
 * is fetched.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.app.Activity;

import app.base.BaseApplication;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;

/**
 * Callback of the payment indexing call; stores whether the indexing succeeded and
 * refreshes the unread counter if required.
 *
 */
public final class IndexingResultCallback extends BaseResponseCallback
{
    public final LoginInitContext loginState;

    public final Activity hostActivity;
    /**
     * Comes from the enabled flag of the documents configuration; when false, no counter request
     * is made on either path.
     */
    public final boolean refreshBadge;

    public IndexingResultCallback(LoginInitContext state, Activity activity, boolean refreshBadge, Activity hostActivity)
    {
        super(activity);

        this.loginState = state;
        this.refreshBadge = refreshBadge;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onSuccessResponse(JsonResponseObject object)
    {
        if (BaseApplication.getInstance().getLoginManager().getSessionData() != null)
        {
            BaseApplication.getInstance().getLoginManager().getSessionData().setIndexingSuccessful(true);
            if (refreshBadge)
            {
                LoginInitContext loginState = this.loginState;
                Activity activity = hostActivity;
                BaseApplication.getInstance().getServiceConfig().counterService.fetchCounter(activity,
                                                                                new UnreadCounterCallback(loginState,
                                                                                                          activity));
            }
        }
    }

    @Override
    public final void onError(IBError error)
    {
        // The returned message is discarded, and the login goes on as if indexing had simply not
        // succeeded.
        error.getErrorMessage(hostActivity);

        // ignore error
        if (BaseApplication.getInstance().getLoginManager().getSessionData() != null)
        {
            BaseApplication.getInstance().getLoginManager().getSessionData().setIndexingSuccessful(false);
            if (refreshBadge)
            {
                LoginInitContext loginState = this.loginState;
                Activity activity = hostActivity;
                BaseApplication.getInstance().getServiceConfig().counterService.fetchCounter(activity,
                                                                                new UnreadCounterCallback(loginState,
                                                                                                          activity));
            }
        }
    }
}
