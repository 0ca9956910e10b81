/*
 * Passes the three login broadcasts that SessionActivity registers for to that activity's matching
 * callbacks, but only while it is not marked logged out, which is the span between its resume and
 * its pause. A runtime error in a callback goes to the error handler instead of escaping
 * onReceive.
 */
package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.service.model.FnnResponse;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionElement;
import com.albedor.android.mbanking.base.session.login.model.LoginResponse;

/**
 * Receives login success, login failure and logout broadcasts and forwards them to the session activity.
 *
 */
public final class LoginEventReceiver extends BroadcastReceiver {

    public final SessionActivity session;

    public LoginEventReceiver(final SessionActivity session) {
        this.session = session;
    }


    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The flag is set on pause, so a broadcast that reaches a paused activity is dropped.
        if (!session.isLoggedOut()) {
            try {
                if (intent.getAction().equals("mbanking.loginSuccess")) {
                    session.onLoginSuccess();
                } else if (intent.getAction().equals("mbanking.loginFailure")) {
                    // A failure carries either the exception itself or a login response that holds
                    // it; with neither, the callback gets null and shows no dialog.
                    ExceptionElement exception = (ExceptionElement) intent
                            .getSerializableExtra("loginFailException");
                    if (exception == null) {
                        final FnnResponse response = (LoginResponse) intent
                                .getSerializableExtra("loginError");
                        if (response != null) {
                            exception = response.getException();
                        }
                    }
                    session.onLoginFailed(exception);
                } else if (intent.getAction().equals("mbanking.logout")) {
                    session.onLogout();
                }
            } catch (RuntimeException re) {
                ErrorHandler.handleRuntimeException(session, re, "Exception occurred while handling the result.");
            }
        }
    }
}
