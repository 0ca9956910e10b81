/*
 * Handles the reply to the authenticate call made after counters. If the session has no CSRF
 * token, it shows a message whose dismissal logs out. In every success case it then resumes the
 * login through the shared LoginStepHandler. Next it starts payment indexing with an
 * IndexingResultCallback, passing whether the documents feature is enabled. An error reply reads
 * its message for the host activity and fails the login.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.app.Activity;

import app.base.BaseApplication;
import app.common2.AlertDialogs;
import app.resources.StringIds2;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;

/**
 * Callback of the authentication call; resumes the login and starts the payment indexing.
 *
 */
public final class DocumentIndexingCallback extends BaseResponseCallback
{
    public final LoginInitContext loginState;

    public final Activity hostActivity;

    public DocumentIndexingCallback(LoginInitContext state, Activity activity, Activity hostActivity)
    {
        super(activity);

        this.loginState = state;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onSuccessResponse(JsonResponseObject object)
    {
        // The token is read from the session that CountersResponseCallback set just before. The
        // logout runs only when the user dismisses the dialog, and execution continues below
        // without waiting.
        if (null == BaseApplication.getInstance().getLoginManager().getSessionData().getCsrfToken())
        {
            final Activity activity = hostActivity;
            String message = activity.getString(StringIds2.csrfTokenMissing);
            AlertDialogs.showMessageWithCallback(activity, message, new Runnable()
            {
                @Override
                public void run()
                {
                    BaseApplication.getInstance().getLoginManager().logout(activity);
                }
            });
        }
        loginState.flow.resumeLogin();
        LoginInitContext loginState = this.loginState;
        Activity activity = hostActivity;

        // needsBadge is the boolean enabled entry of the documents config section; the indexing
        // callback uses it to decide whether to fetch the unread counter.
        boolean needsBadge = BaseApplication.getInstance().getConfig().getConfig("documents").getBoolean("enabled");

        BaseApplication.getInstance().getServiceConfig().ibServices.indexPayments(activity,
                                                new IndexingResultCallback(loginState, activity, needsBadge, activity));
    }

    @Override
    public final void onError(IBError error)
    {
        error.getErrorMessage(hostActivity);
        loginState.flow.failLogin();
    }
}
