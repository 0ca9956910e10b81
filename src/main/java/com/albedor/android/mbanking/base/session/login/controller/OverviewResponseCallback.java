/*
 * Stores the overview reply in the shared LoginInitContext and counts it as one of two start-up
 * calls; the permission callback is the other. When this reply arrives second, it marks the
 * context FINISHED and starts the counters request. It also tells that request whether the
 * permission reply carried e-bill options with a non-blank id. Replies after the context left
 * IN_PROGRESS are dropped, and an error marks the context FAILURE and fails the login.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.app.Activity;

import app.base.BaseApplication;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.feature.assets.model.OverviewResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * Callback for processing the result of login overview request.
 *
 */
public final class OverviewResponseCallback extends ServiceCallback<OverviewResponse>
{
    public final LoginInitContext loginState;

    public final Activity hostActivity;

    public OverviewResponseCallback(LoginInitContext state, Activity activity, Activity hostActivity)
    {
        super(activity);

        this.loginState = state;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onSuccess(final OverviewResponse response)
    {
        LoginInitContext loginState = this.loginState;
        if (loginState.state != InitServicesManager.InitServicesState.IN_PROGRESS)
        {
            return;
        }
        loginState.overviewResponse = response;
        Activity activity = hostActivity;

        // Example: if the permission reply came first, the count is 1 and this step makes it 2,
        // which triggers counters. If this reply comes first, the count becomes 1 and the
        // permission callback triggers counters later.
        loginState.pendingCallbacks++;
        if (loginState.pendingCallbacks == 2)
        {
            loginState.state = InitServicesManager.InitServicesState.FINISHED;

            PermissionAndDefaultResponse permissionResponse = loginState.permissionResponse;
            // The expression is true only when the permission reply, its e-bill options and a
            // non-blank e-bill id all exist; an id made only of spaces gives false.
            boolean hasUnpaidBills = permissionResponse == null
                            || permissionResponse.getEBillOptions() == null
                            || !StringUtils.isNotBlank(permissionResponse.getEBillOptions()
                                                         .getEbillId()) ? false : true;

            BaseApplication.getInstance()
                           .getServiceConfig().authenticatedController
                           .fetchCounters(activity, hasUnpaidBills)
                           .completeOrAttach(new CountersResponseCallback(loginState, activity, activity));
        }
    }

    @Override
    public final void onError(Throwable error, String content)
    {
        loginState.state = InitServicesManager.InitServicesState.FAILURE;
        loginState.flow.failLogin();
    }
}
