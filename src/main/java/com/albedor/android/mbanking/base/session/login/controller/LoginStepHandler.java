/*
 * Lets the start-up callbacks end the login. failLogin reports a failure to the login manager
 * unconditionally. resumeLogin reports success only while the manager is still in
 * LOGIN_IN_PROGRESS, so a late success after a failure is ignored.
 */
package com.albedor.android.mbanking.base.session.login.controller;

public final class LoginStepHandler
{
    public final LoginLightCallback callback;

    public LoginStepHandler(LoginLightCallback callback)
    {
        this.callback = callback;
    }

    public final void failLogin()
    {
        LoginManager.handleLoginFailure(callback.loginManager);
    }

    public final void resumeLogin()
    {
        LoginManager loginManager = callback.loginManager;
        if (LoginManager.getState(loginManager) != LoginManager.LoginState.LOGIN_IN_PROGRESS)
        {
            return;
        }
        LoginManager.handleLoginSuccess(loginManager);
    }
}
