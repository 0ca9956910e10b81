/*
 * Keeps the first application object built in a static field, so code without a context can reach
 * it through getInstance.
 */
package app;

import android.app.Application;

public abstract class BaseApplication extends Application {
    public static BaseApplication instance;

    public BaseApplication() {
        if (instance == null) {
            instance = this;
        }
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
