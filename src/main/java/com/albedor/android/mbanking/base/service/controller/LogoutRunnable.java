/*
 * Holds an activity and, when run, passes it to the login manager's logout, so a logout can be
 * scheduled wherever a Runnable fits.
 */
package com.albedor.android.mbanking.base.service.controller;

import android.app.Activity;

import app.base.BaseApplication;

/**
 *
 *         Runnable used for logout.
 */
public final class LogoutRunnable implements Runnable {

    public final Activity activity;

    public LogoutRunnable(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseApplication.getInstance().getLoginManager().logout(activity);
    }
}
