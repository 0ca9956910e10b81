package debug;

import android.util.Log;

/**
 * The log level of the login and activation steps.
 */
public final class DebugSettings {

    public static int level = Log.WARN;

    private DebugSettings() {
    }
}
