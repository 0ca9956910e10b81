/*
 * Deactivates an environment in three steps, in a fixed order. It stores the chosen environment
 * name in the activity's preferences, asks the login manager to deactivate, and then relaunches
 * the app.
 */
package app.environment2;

import base.BaseApplication;

import com.albedor.android.girders.core.io.file.object.ObjectStorageException;
import com.albedor.android.mbanking.base.feature.environment.EnvironmentDetailsActivity;

public final class EnvironmentDeactivateRunnable implements Runnable {

    public final EnvironmentDetailsActivity activity;

    public final String env;

    public EnvironmentDeactivateRunnable(final EnvironmentDetailsActivity activity, String env) {
        this.activity = activity;
        this.env = env;
    }

    @Override
    public void run() {
        // commit writes synchronously, so the new value is stored before the relaunch below.
        activity.preferences.edit().putString("ENV_CONFIG", env)
                .commit();
        try {
            // An ObjectStorageException here is caught, so execution still reaches the relaunch.
            BaseApplication.getInstance().getLoginManager().deactivate(activity);
        } catch (ObjectStorageException e) {
            int logLevel = EnvironmentDetailsActivity.logLevel;
        }
        BaseApplication.getInstance().createAccountService().relaunchApp(activity, true);
    }

}
