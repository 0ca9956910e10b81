/*
 * Captures an activity at construction and, when run, calls the login manager's logout with it, so
 * the logout can be deferred as a Runnable.
 */
package com.albedor.android.mbanking.base.service.controller;

import android.app.Activity;

import app.base.BaseApplication;

/**
 *
 *         Runnable used for logout.
 */
public final class SessionLogoutRunnable implements Runnable {

    public final Activity activity;

    public SessionLogoutRunnable(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseApplication.getInstance().getLoginManager().logout(activity);
    }
}
