/*
 * Handles the server reply to an activation request, and acts only while the login manager is in
 * LOGIN_IN_PROGRESS. An exception element or a non-OK state in the reply ends the login as a
 * failure. On an OK reply it stores the returned certificate with the private key through
 * LoginManager.activateLocallyFor. It then resets the state to LOGGED_OUT and starts a normal
 * login with the activation data, user name and passphrase. Key store, storage, certificate, I/O
 * and algorithm errors in the local step, and any transport error, also end as a login failure.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.app.Activity;

import com.albedor.android.girders.core.io.file.object.ObjectStorageException;
import app.errors.ErrorHandler;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionElement;
import com.albedor.android.mbanking.base.session.login.model.ActivationData;
import com.albedor.android.mbanking.base.session.login.model.ActivationResponse;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.CertificateException;

/**
 * Callback for a activation request response.
 *
 */
public final class ActivationCallback extends ServiceCallback<ActivationResponse>
{
    public final LoginManager loginManager;

    public final String userName;

    public final PrivateKey privateKey;

    public final Activity activity;

    public final String passphrase;

    /**
     * Constructor.
     *
     * @param loginManager
     *  The Login Manager
     * @param activity
     *  The activity
     * @param userName
     *  The userName
     * @param privateKey
     *  the PrivateKey
     * @param baseActivity
     *  the activity used for the activation and the following login
     * @param passphrase
     *  the passphrase
     */
    public ActivationCallback(LoginManager loginManager,
                              Activity activity,
                              String userName,
                              PrivateKey privateKey,
                              Activity baseActivity,
                              String passphrase)
    {
        // The activity given to the superclass and the activity kept for activation and the
        // following login are separate arguments and may differ.
        super(activity);

        this.loginManager = loginManager;
        this.userName = userName;
        this.privateKey = privateKey;
        this.activity = baseActivity;
        this.passphrase = passphrase;
    }

    @Override
    public final void onSuccess(ActivationResponse response)
    {
        // A reply that arrives after the login was cancelled or has already failed is dropped with
        // no side effect.
        if (LoginManager.getState(loginManager) == LoginManager.LoginState.LOGIN_IN_PROGRESS)
        {
            ExceptionElement exception = response.getException();
            if (exception != null)
            {
                LoginManager.handleLoginFailureWithElement(loginManager, exception);
                return;
            }

            // Only the exact state string OK counts as success; a null state also fails, because
            // equals is called on the constant.
            if (!"OK".equals(response.getState()))
            {
                LoginManager.handleLoginFailure(loginManager);
                return;
            }

            int logLevel = ErrorHandler.logLevel;
            ActivationData activationData;
            String certificate = response.getCertificate();
            try
            {
                activationData = LoginManager.activateLocallyFor(loginManager, userName,
                                                              certificate, privateKey, activity);
                // The state moves to LOGGED_OUT before login is called, so the follow-up login
                // starts from that state rather than from LOGIN_IN_PROGRESS.
                LoginManager.setState(loginManager, LoginManager.LoginState.LOGGED_OUT);
                loginManager.login(activationData, userName, passphrase, activity);
            }
            catch (KeyStoreException
                            | ObjectStorageException
                            | CertificateException
                            | IOException
                            | NoSuchAlgorithmException e)
            {
                int errorLogLevel = ErrorHandler.logLevel;
                LoginManager.handleLoginFailure(loginManager);
            }
        }
    }

    @Override
    public final void onError(Throwable error, String content)
    {
        // Transport errors are not told apart from rejected activations; both go through the same
        // failure handler with no exception element.
        LoginManager.handleLoginFailure(loginManager);
    }
}
