package com.albedor.android.mbanking.base.session.login.controller;

import android.app.Activity;

import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.session.login.model.LogoutResponse;

/**
 * Callback responsable to manage a logout emitted from a certain activity.
 *
 */
public final class LogoutCallback extends ServiceCallback<LogoutResponse>
{
    public final LoginManager loginManager;

    /**
     * @param activity that emitted the logout
     * @param loginManager attended to been logout
     */
    public LogoutCallback(Activity activity, LoginManager loginManager)
    {
        super(activity);
        this.loginManager = loginManager;
    }

    @Override
    public final void onSuccess(LogoutResponse response)
    {
        int logLevel = ErrorHandler.logLevel;
        // Both outcomes clear the cookies, so the client counts as logged out whatever the server
        // answered.
        loginManager.clearCookies();
    }

    @Override
    public final void onError(Throwable error, String content)
    {
        // event if the logout was not correctly finished this needs to be treat as logged out
        int logLevel = ErrorHandler.logLevel;
        loginManager.clearCookies();
    }
}
