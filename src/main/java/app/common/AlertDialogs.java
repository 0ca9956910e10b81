/*
 * Static helpers for the login screen. isTouchIdEnabled needs both the stored "enableTouchId"
 * preference and a fingerprint set up on the device. The two dialog methods build non-cancelable
 * AlertDialogs on a LoginActivityBase: the result dialog turns two flags into coloured HTML lines,
 * and the confirm dialog sends both buttons to one caller-supplied listener, which must tell them
 * apart by its button argument. Both dialog methods return without showing anything when the
 * activity is finishing or destroyed, and both ignore any exception thrown by show().
 */
package app.common;

import android.content.DialogInterface;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.base.PreferenceAccessor;
import app.base.BaseApplication;
import app.resources.StringIds2;
import com.albedor.android.mbanking.base.session.login.controller.LoginActivityBase;

public abstract class AlertDialogs {
    public static boolean isTouchIdEnabled() {
        boolean isTouchIdEnabled = PreferenceAccessor.getPreferenceBoolean("enableTouchId");
        boolean deviceHasTouchIdEnabled = BaseApplication.getInstance().getFingerprintService().isFingerprintSetUp();
        return isTouchIdEnabled && deviceHasTouchIdEnabled;
    }

    public static void showResultDialog(LoginActivityBase loginActivityBase, boolean lockScreenSecure, boolean fingerprintsEnrolled) {
        // Showing a dialog on an activity that is going away can fail, so nothing is shown in that
        // case.
        if (loginActivityBase.isFinishing() || loginActivityBase.isDestroyed()) {
            return;
        }

        // The dialog is not cancelable, so only its two buttons close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(loginActivityBase)
                .setTitle(loginActivityBase.getString(StringIds2.result_title))
                .setCancelable(false);

        String message = loginActivityBase.getString(StringIds2.result_message) + "<br><br>";

        // Each line's colour is resolved to an int and written with %d into the font tag. A true
        // flag gets the dark green colour and one symbol; a false flag gets the dark red colour
        // and the other symbol.
        message += String.format("<font color='%d'>%s %s</font>",
                ContextCompat.getColor(loginActivityBase,
                        lockScreenSecure ? android.R.color.holo_green_dark
                                : android.R.color.holo_red_dark),
                lockScreenSecure ? "&#x2713;" : "&#xd7;",
                loginActivityBase.getString(StringIds2.result_first_item)) + "<br>";

        message += String.format("<font color='%d'>%s %s</font>",
                ContextCompat.getColor(loginActivityBase,
                        fingerprintsEnrolled ? android.R.color.holo_green_dark
                                : android.R.color.holo_red_dark),
                fingerprintsEnrolled ? "&#x2713;" : "&#xd7;",
                loginActivityBase.getString(StringIds2.result_second_item));


        // FROM_HTML_MODE_LEGACY turns the br tags and font colours into styled text for the
        // message.
        builder.setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));

        builder.setPositiveButton(loginActivityBase.getString(StringIds2.result_positive), new LoginDialogCancelListener(loginActivityBase));
        builder.setNegativeButton(loginActivityBase.getString(StringIds2.cancel), new LoginSuccessDialogListener(loginActivityBase));
        // Any exception from show() is caught and dropped, so the caller cannot tell whether the
        // dialog appeared.
        try {
            builder.show();
        } catch (Exception ignore) {
        }
    }

    public static void showConfirmDialog(LoginActivityBase loginActivityBase, DialogInterface.OnClickListener dialogClickListener) {
        if (loginActivityBase.isFinishing() || loginActivityBase.isDestroyed()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(loginActivityBase)
                .setMessage(loginActivityBase.getString(StringIds2.confirm_message))
                .setCancelable(false);
        builder.setPositiveButton(loginActivityBase.getString(StringIds2.confirm_positive), dialogClickListener);
        builder.setNegativeButton(loginActivityBase.getString(StringIds2.confirm_negative), dialogClickListener);
        try {
            builder.show();
        } catch (Exception ignore) {
        }
    }

}
