package com.albedor.android.mbanking.base.session.login.controller;

import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.session.login.model.CountersResponse;
import com.albedor.android.mbanking.feature.assets.model.OverviewResponse;

/**
 * Shared state of the service calls that initialize a login.
 *
 */
public final class LoginInitContext
{
    /**
     * The {@link LoginStepHandler} currently used for handling authentication request.
     */
    public LoginStepHandler      flow;

    /**
     * The current state of the initialization.
     */
    public InitServicesManager.InitServicesState     state;

    /**
     * The response of the permissions request.
     */
    public PermissionAndDefaultResponse                         permissionResponse;

    /**
     * The response of the counters request.
     */
    public CountersResponse                         countersResponse;

    /**
     * The number of finished initialization calls.
     */
    public int                   pendingCallbacks = 0;

    /**
     *  The current unreadCounter
     */
    public int                   unreadCount      = 0;

    /**
     * The response of the overview request.
     */
    public OverviewResponse           overviewResponse;
}
