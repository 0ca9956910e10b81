/*
 * Handles the light login reply and, if it is OK while the login is in progress, starts the login
 * start-up chain. It creates one LoginInitContext shared by all later callbacks, holding a
 * LoginStepHandler that points back here and the state IN_PROGRESS. It then fires the
 * permission-and-default request and the overview request in parallel. Whichever of their
 * callbacks succeeds second starts the counters request. A non-OK reply or a transport error fails
 * the login.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.app.Activity;

import app.base.BaseApplication;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.session.login.model.LoginLightResponse;

public final class LoginLightCallback extends ServiceCallback<LoginLightResponse>
{
    public final LoginManager loginManager;

    public LoginLightCallback(Activity activity, LoginManager loginManager)
    {
        super(activity);

        this.loginManager = loginManager;
    }

    @Override
    public final void onSuccess(final LoginLightResponse response)
    {
        final LoginManager loginManager = this.loginManager;
        // A reply that arrives after the login left LOGIN_IN_PROGRESS is dropped.
        if (LoginManager.getState(loginManager) != LoginManager.LoginState.LOGIN_IN_PROGRESS)
        {
            return;
        }
        if (!"OK".equals(response.getState()))
        {
            LoginManager.handleLoginFailure(loginManager);
            return;
        }

        // The permission and the overview requests run in parallel and share this state
        final LoginInitContext loginState = new LoginInitContext();

        Activity activity = this.activity;
        // The step handler keeps this callback, so every later step reaches the same login manager
        // through it.
        loginState.flow = new LoginStepHandler(this);
        loginState.state = InitServicesManager.InitServicesState.IN_PROGRESS;

        AuthenticatedController authenticatedController = BaseApplication.getInstance()
                        .getServiceConfig().authenticatedController;

        // The request is built from a mustache template with no model values and posted with the
        // authenticated controller's own HTTP client. Its callback may run before or after the
        // overview callback; either order works, because both count completions in the shared
        // context.
        authenticatedController.postTemplateRequest(
                                                    BaseApplication.getInstance().getResourceProvider().getPermissionAndDefaultUrl(),
                                                    "get_permission_and_default_request.mustache",
                                                    null,
                                                    authenticatedController.httpClient,
                                                    activity,
                                                    PermissionAndDefaultResponse.class)
                               .completeOrAttach(new PermissionResponseCallback(loginState, activity, activity));

        BaseApplication.getInstance()
                       .getServiceConfig().authenticatedController.fetchOverview(activity)
                       .completeOrAttach(new OverviewResponseCallback(loginState, activity, activity));
    }

    @Override
    public final void onError(Throwable error, String content)
    {
        LoginManager.handleLoginFailure(loginManager);
    }
}
