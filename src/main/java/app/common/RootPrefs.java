/*
 * Sets "root_confirmed" to true in the private "root_preferences" SharedPreferences file. apply()
 * updates memory at once and writes to disk in the background.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.albedor.android.mbanking.base.controller.SplashScreenActivity;

public abstract class RootPrefs {
    public static void markRootConfirmed(SplashScreenActivity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("root_preferences", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("root_confirmed", true).apply();
    }
}
