package app.base;

/**
 * What happens when the user leaves the app through the exit dialog: the session ends.
 */
public final class ExitHandler {

    private ExitHandler() {
    }

    public static void onExit() {
        SessionActivity.logoutSession();
    }
}
