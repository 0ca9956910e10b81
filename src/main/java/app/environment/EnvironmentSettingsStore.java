/*
 * Writes environment-switch settings into the app's private general_shared_preferences file. It
 * seeds a default for the switch flag and stores an environment configuration as a JSON string.
 */
package app.environment;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.base.BaseApplication;

public final class EnvironmentSettingsStore {

    public final BaseApplication context;

    public EnvironmentSettingsStore(final BaseApplication context) {
        this.context = context;
    }

    public final void ensureEnvSwitchDefault(final String networkAddress) {
        // Only a non-empty address seeds the flag, and an existing value is never overwritten, so
        // the false default is written at most once.
        if (!TextUtils.isEmpty(networkAddress)) {
            SharedPreferences generalShardPrefs = context.getSharedPreferences("general_shared_preferences", Context.MODE_PRIVATE);
            if (!generalShardPrefs.contains("ENV_SWITCH_ENABLED")) {
                generalShardPrefs.edit().putBoolean("ENV_SWITCH_ENABLED", false).apply();
            }
        }
    }

    public final void saveEnvConfig(final String json){
        context.getSharedPreferences("general_shared_preferences", Context.MODE_PRIVATE).edit().putString("ENV_CONFIG", json).apply();
    }
}
