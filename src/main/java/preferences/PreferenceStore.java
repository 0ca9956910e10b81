package preferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.base2.BaseApplication;

/**
 * Named values kept in the application's default shared preferences. Each instance reads and
 * writes the same preferences, so new instances see what earlier ones stored. They are looked up
 * on each use, so a store kept in a static field (the maintenance messages) uses the running
 * application's.
 */
public class PreferenceStore {

    public SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance2());
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public String getString(final String key, final String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    /**
     * Written with apply(): later reads see the value at once, the file is saved in the
     * background.
     */
    public void putBoolean(final String key, final boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void putString(final String key, final String value) {
        preferences().edit().putString(key, value).apply();
    }
}
