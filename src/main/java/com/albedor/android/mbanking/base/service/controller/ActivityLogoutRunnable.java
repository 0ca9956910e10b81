/*
 * Wraps an activity so that the application's login manager can log it out later, from any code
 * that accepts a Runnable.
 */
package com.albedor.android.mbanking.base.service.controller;

import android.app.Activity;

import app.base.BaseApplication;

/**
 *
 *         Runnable used for logout.
 */
public final class ActivityLogoutRunnable implements Runnable {

    public final Activity activity;

    public ActivityLogoutRunnable(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseApplication.getInstance().getLoginManager().logout(activity);
    }
}
