package com.albedor.android.mbanking.base.session.login.controller;

import android.app.Activity;

/**
 * Runnable to finish the {@link LoginActivityBase}.
 *
 */
public final class FinishActivityRunnable implements Runnable
{
    public final LoginActivityBase activity;

    /**
     * @param activity A {@link LoginActivityBase}
     */
    public FinishActivityRunnable(LoginActivityBase activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // The caller receives RESULT_CANCELED when the login screen closes this way.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
