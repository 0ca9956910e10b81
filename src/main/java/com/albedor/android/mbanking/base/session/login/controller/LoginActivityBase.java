package com.albedor.android.mbanking.base.session.login.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import app.base.BaseApplication;
import app.base.SessionActivity;
import app.common.PermissionUtils;
import app.common2.AlertDialogs;
import app.errors.ErrorHandler;
import app.prefs.AppPrefs;
import app.resources.AnimIds;
import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.ui.host.CollapsingToolbarActivity;

import com.albedor.android.girders.core.io.file.object.ObjectStorageException;
import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionElement;
import com.albedor.android.mbanking.feature.activation.ActivationErrors;
import com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinator;

/**
 * The pre-login activity which allows the user to enter user name and password if required.
 *
 */
public abstract class LoginActivityBase extends CollapsingToolbarActivity
{
    /**
     * The Form handling Username and Password.
     */
    public View     loginForm;

    /**
     * The view shown when login is in progress.
     */
    public View     loginProgressView;

    /**
     * Checks if the view was loaded.
     */
    public boolean  viewsReady = false;

    /**
     * Handles exception related to the login process.
     *
     * @param exception The exception that needs to be handled
     */
    @Override
    public void onLoginFailed(ExceptionElement exception)
    {
        // Resets the inactivity timer and the activation flow, and hides the progress view, before
        // any dialog is shown.
        SessionActivity.resetInactivityTimer();
        ((AuthenticationFlowCoordinator) BaseApplication.getInstance()
                                             .getActivationService()).reset();
        showLoading(false);

        // With a null exception the screen stays open and no dialog appears.
        if (exception != null)
        {
            // A null or empty message still shows a dialog with an empty text. Confirming it
            // closes the screen with RESULT_CANCELED.
            String message = !TextUtils.isEmpty(exception.getMessage()) ? exception.getMessage() : "";

            AlertDialogs.showMessageWithCallback(this, message, new FinishActivityRunnable(this));
        }
    }

    @Override
    public final void onScreenStart()
    {
        // The fingerprint setup is checked on every screen start, not only on creation.
        super.onScreenStart();
        ((AuthenticationFlowCoordinator) BaseApplication.getInstance()
                                             .getActivationService()).checkFingerprintSetup(this);
    }

    @Override
    public final String getFeatureKey()
    {
        return Feature.login.featureName;
    }

    @Override
    public String getFeatureName()
    {
        return Feature.login.featureName;
    }

    /**
     * Switches between the display of the ProgressBar and hides the login form.
     *
     * @param show
     *            if it will show or not the bar
     */
    public final void showLoading(final boolean show)
    {

        // Show and start hide animation on the progress spinner
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Both views are made visible before fading so the animation can be seen. The end
        // listeners then set each view's final visibility.
        loginForm.setVisibility(View.VISIBLE);
        loginForm.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new MainViewFadeListener(this, !show));

        loginProgressView.setVisibility(View.VISIBLE);
        loginProgressView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new SecondaryViewFadeListener(this, !show));
    }

    /**
     * Opens the security settings page of the current OS.
     */
    public final void openSecuritySettings()
    {
        // Opens the security settings in a new task outside the recents list. The session is
        // logged out and this screen closes.
        Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
        SessionActivity.logoutSession();
        finish();
        overridePendingTransition(AnimIds.screenTransition, AnimIds.screenTransition);
    }

    @Override
    public final void onScreenCreate(Bundle savedInstanceState)
    {
        super.onScreenCreate(savedInstanceState);
        int errorCode = ActivationErrors.LOG_LEVEL;

        // Clears the session store on every creation. A storage failure is ignored and startup
        // continues.
        try
        {
            BaseApplication.getInstance().createSessionStore().clear();
        }
        catch (ObjectStorageException e)
        {
            int logLevel = ErrorHandler.logLevel;
        }

        // The go-to-login flag is cleared after the session store is cleared.
        AppPrefs.clearGoToLogin();
    }

    @Override
    public void onScreenResume()
    {
        super.onScreenResume();

        if (viewsReady)
        {
            showLoading(false);
            viewsReady = false;
        }
    }

    @Override
    public void initViews()
    {
        super.initViews();

        // showLoading uses both views, so it must not run before they are resolved here.
        loginForm = findViewById(ViewIds.loginForm);
        loginProgressView = findViewById(ViewIds.progressView);

        // Hide the form until the loading state is set.
        loginForm.setVisibility(View.GONE);

        viewsReady = true;
    }

    @Override
    public int getLayoutId()
    {
        return DrawableIds.loginLayout;
    }

    @Override
    public void onBackPressed()
    {
        // Back logs out the session before the screen closes.
        SessionActivity.logoutSession();

        finish();
        overridePendingTransition(AnimIds.screenTransition, AnimIds.screenTransition);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults)
    {
        // if permission is still not granted, close the screen
        if (!PermissionUtils.hasPermission(this, "android.permission.READ_PHONE_STATE"))
        {
            // Decided by the current permission check alone, regardless of requestCode or
            // grantResults.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public final boolean handleOptionsItem(MenuItem item)
    {
        // Every options item logs out and closes the screen. Returning true marks the item as
        // handled.
        SessionActivity.logoutSession();
        finish();
        overridePendingTransition(AnimIds.screenTransition, AnimIds.screenTransition);
        return true;
    }
}
