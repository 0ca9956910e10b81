package app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

/**
 * Tracks all activity lifecycle events.
 * <p/>
 * Currently this class is responsible for forcing logout when the paused timeout is over.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that first loads
     * this class.
     */
    public static final Handler logoutHandler = new Handler();

    public static final ForcedLogoutRunnable logoutTask = new ForcedLogoutRunnable();

    /**
     * An activity pauses before the next one resumes. So during every in-app switch this briefly
     * hits 0, and the next resume cancels the timer posted in between.
     */
    public int resumedCount = 0;

    public boolean wasLoggedIn = false;

    /**
     * Set in {@link #onActivityCreated(Activity, Bundle)} and unset in {@link #onActivityResumed(Activity)}.
     * Used to detect whether an activity was created since the app went to the background.
     */
    public boolean activityCreated;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityCreated = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityStarted(Activity activity) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityStopped(Activity activity) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        // nothing to do
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityPaused(Activity activity) {
        if (--resumedCount == 0) {
            // Snapshot taken when the app goes to the background. On return it tells whether a
            // session ended while the app was away.
            wasLoggedIn = BaseApplication.getInstance().getLoginManager().isLoggedIn();
            // reset any pending logout before scheduling a new one
            logoutHandler.removeCallbacks(logoutTask);
            if (BaseApplication.getInstance().getLoginManager().isLoggedIn()) {
                // The "pausedTimeout" config value is in milliseconds. The timer is only armed for
                // a logged-in user.
                logoutHandler.postDelayed(logoutTask, BaseApplication.getInstance().getConfig().getMilliseconds("pausedTimeout").longValue());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (resumedCount == 0) {
            // stop the timer as soon as we go back to the app again
            logoutHandler.removeCallbacks(logoutTask);
            // A local logout happens only if the user was logged in when the app was left, is no
            // longer logged in, and no activity was created in between.
            if (!BaseApplication.getInstance().getLoginManager().isLoggedIn() && !activityCreated && wasLoggedIn) {
                BaseApplication.getInstance().getLoginManager().performLocalLogout();
            }
            activityCreated = false; // reset activity created after check
        }
        resumedCount++;
    }
}
