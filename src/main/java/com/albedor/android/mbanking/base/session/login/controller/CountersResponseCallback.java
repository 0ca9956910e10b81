/*
 * Handles the counters reply in the login start-up chain. It stores the reply in the shared
 * LoginInitContext and copies the context's unread count into it. It then builds the session from
 * the permission, counters and overview replies. Next it calls the authenticate service with a
 * DocumentIndexingCallback, which resumes the login. A failed counters call marks the context
 * FAILURE and fails the login.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.app.Activity;

import app.base.BaseApplication;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.session.login.model.CountersResponse;
import com.albedor.android.mbanking.base.session.model.Session;

/**
 * Callback for processing the result of counters request.
 *
 */
public final class CountersResponseCallback extends ServiceCallback<CountersResponse>
{
    public final LoginInitContext loginState;

    public final Activity hostActivity;

    public CountersResponseCallback(LoginInitContext state, Activity activity, Activity hostActivity)
    {
        super(activity);

        loginState = state;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onSuccess(final CountersResponse response)
    {
        loginState.countersResponse = response;
        // Copies whatever unread count the context holds at this point; the field starts at 0.
        loginState.countersResponse.setUnreadDocumentsCounter(loginState.unreadCount);
        BaseApplication.getInstance().getLoginManager().setSessionData(new Session(loginState.permissionResponse,
                                                         loginState.countersResponse,
                                                         loginState.overviewResponse));

        // The host activity serves as both activities of the next callback.
        Activity activity = hostActivity;
        BaseApplication.getInstance().getServiceConfig().ibServices.authenticate(activity,
                                                 new DocumentIndexingCallback(loginState, activity, activity));
    }

    @Override
    public final void onError(Throwable error, String content)
    {
        loginState.state = InitServicesManager.InitServicesState.FAILURE;
        loginState.flow.failLogin();
    }
}
