/*
 * Handles the reply to the login request, acting only while the login manager is in
 * LOGIN_IN_PROGRESS. An exception in the reply ends the login as a failure with that element. If
 * LoginManager classes that exception as a deactivation, the user's local activation is removed
 * first. A storage error there goes to the runtime error handler without stopping the failure
 * path. A non-OK state keeps the reply on the manager and fails the login. An OK reply hands over
 * to continueWithAdditionalLoginCalls with the given service controllers.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.app.Activity;

import app.errors.ErrorHandler;

import com.albedor.android.girders.core.io.file.object.ObjectStorageException;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.controller.ServiceControllers;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionElement;
import com.albedor.android.mbanking.base.session.login.model.LoginResponse;

/**
 * Callback configured for executing the login call.
 *
 */
public final class LoginCallback extends ServiceCallback<LoginResponse>
{
    public final LoginManager      loginManager;

    public final Activity          activity;

    public final String            userName;

    public final ServiceControllers callback;

    /**
     * @param loginManager
     *          The LoginManager providing state escape mechanism
     * @param activity
     *          The activity containing the callback
     * @param userName
     *          The userName used for creating the request
     * @param baseActivity
     *          The activity used for the following login steps
     * @param callback
     *          The controllers used for the additional login calls
     */
    public LoginCallback(LoginManager loginManager, Activity activity, String userName, Activity baseActivity,
                         ServiceControllers callback)
    {
        super(activity);

        this.loginManager = loginManager;
        this.userName = userName;
        // The field holds baseActivity, not the activity given to the superclass, so the following
        // login steps run against the activity meant for them.
        this.activity = baseActivity;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(LoginResponse response)
    {
        if (LoginManager.getState(loginManager) == LoginManager.LoginState.LOGIN_IN_PROGRESS)
        {
            ExceptionElement exception = response.getException();
            if (exception != null)
            {
                if (LoginManager.isDeactivationException(exception))
                {
                    try
                    {
                        // The activation is removed before the failure handler runs, so it is
                        // already gone when the failure is reported.
                        LoginManager.deactivateFor(loginManager, userName, activity);
                    }
                    catch (ObjectStorageException e)
                    {
                        // The storage exception is wrapped in a RuntimeException with an empty
                        // message string; the failure below is still reported afterwards.
                        ErrorHandler.handleRuntimeException(activity, new RuntimeException(e), "");
                    }
                }
                LoginManager.handleLoginFailureWithElement(loginManager, exception);
                return;
            }

            if (!"OK".equals(response.getState()))
            {
                // Only this path stores the reply on the manager before failing; the exception
                // path passes just the element.
                LoginManager.setLoginResponse(loginManager, response);
                LoginManager.handleLoginFailure(loginManager);
                return;
            }
            else
            {
                loginManager.continueWithAdditionalLoginCalls(callback, activity);
            }
        }
    }

    @Override
    public final void onError(Throwable error, String content)
    {
        // Transport errors skip the deactivation check and fail the login with no exception
        // element.
        LoginManager.handleLoginFailure(loginManager);
    }
}
