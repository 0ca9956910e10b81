package app.base;

/**
 * Performs logout procedure.
 *
 */
public final class ForcedLogoutRunnable implements Runnable {
    @Override
    public void run() {
        // As in LogoutRunnable, notifications are enabled again first, then the session logs out.
        BaseApplication.getInstance3().setNotificationsEnabled(true);
        SessionActivity.logoutSession();
    }
}
