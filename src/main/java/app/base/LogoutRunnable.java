package app.base;

/**
 * Performs logout procedure when there is no user interaction for the period of time defined
 * in configuration
 *
 */
public final class LogoutRunnable implements Runnable {
    @Override
    public void run() {
        // Notifications are enabled again before the session is logged out.
        BaseApplication.getInstance().setNotificationsEnabled(true);
        SessionActivity.logoutSession();
    }
}
