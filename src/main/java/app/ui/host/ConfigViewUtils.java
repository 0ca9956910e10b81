/*
 * Turns string entries of the app config into Android view constants: gravity from "right" or
 * "center", and visibility from "gone" or "invisible", compared case-insensitively. A missing
 * entry or any other value falls back to left gravity or to visible.
 */
package app.ui.host;

import android.view.Gravity;
import android.view.View;

import app.base.BaseApplication;

public abstract class ConfigViewUtils {
    public static int getGravity(String configEntry) {
        if (!BaseApplication.getInstance().getConfig().hasPath(configEntry)) {
            return Gravity.LEFT;
        }
        String gravity = BaseApplication.getInstance().getConfig().getString(configEntry);

        if (gravity.toLowerCase().equals("right")) {
            return Gravity.RIGHT;
        } else if (gravity.toLowerCase().equals("center")) {
            return Gravity.CENTER;
        }

        return Gravity.LEFT;
    }

    public static int getVisibility(String configEntry) {
        if (!BaseApplication.getInstance().getConfig().hasPath(configEntry)) {
            return View.VISIBLE;
        }
        String visibility = BaseApplication.getInstance().getConfig().getString(configEntry);

        if (visibility.toLowerCase().equals("gone")) {
            return View.GONE;
        } else if (visibility.toLowerCase().equals("invisible")) {
            return View.INVISIBLE;
        }

        return View.VISIBLE;
    }
}
