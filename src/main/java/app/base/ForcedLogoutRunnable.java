/*
 * Re-enables notifications, then logs out through SessionActivity, using the last resumed
 * activity.
 */
package app.base;

/**
 * Performs logout procedure.
 *
 */
public final class ForcedLogoutRunnable implements Runnable {
    @Override
    public void run() {
        BaseApplication.getInstance().setNotificationsEnabled(true);
        SessionActivity.logoutSession();
    }
}
