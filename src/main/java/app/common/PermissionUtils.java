/*
 * Runtime-permission and notification checks, centred on the phone-state permission.
 * requestPhonePermission asks the system on the first attempt, or later when Android says a
 * rationale should be shown, and records in the general preferences that it has asked. When it
 * does not ask, it offers a dialog leading to the app settings screen. The system's answer returns
 * to the activity, and allGranted checks it against the same request code. hasBlockedNotifications
 * looks at both the app-wide switch and every notification channel.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.base.BaseApplication;
import app.common2.AlertDialogs;
import app.resources.StringIds2;

public abstract class PermissionUtils {
    /**
     * Request code shared by requestPhonePermission and allGranted. Results with any other code
     * are never reported as granted.
     */
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 13;

    public static void openAppSettings(Activity activity) {
        String packageName = activity.getPackageName();
        Uri uri = Uri.fromParts("package", packageName, null);
        Intent intent = new Intent();

        // A system action string, to open up app info screen of device.
        String actionToPerform = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        intent.setAction(actionToPerform);

        // The package to show the app info for.
        intent.setData(uri);
        activity.startActivity(intent);
    }

    public static void requestPhonePermission(Activity activity, boolean isBlocking) {
        // The preference is keyed by the permission name, defaults to true and is set to false
        // after the first request. Later calls therefore ask again only when
        // shouldShowRequestPermissionRationale returns true.
        boolean allowedToRequestPermission = BaseApplication.getInstance().getGeneralPreferences().getBoolean(Manifest.permission.READ_PHONE_STATE, true);
        if (allowedToRequestPermission || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE},
                    PERMISSIONS_REQUEST_READ_PHONE_STATE);
            SharedPreferences.Editor editor = BaseApplication.getInstance().getGeneralPreferences().edit();
            editor.putBoolean(Manifest.permission.READ_PHONE_STATE, false);
            editor.apply();
        } else {
            // In every other case the user is offered the app settings screen, where the
            // permission can be granted by hand.
            showPermissionSettingsDialog(activity, isBlocking);
        }
    }

    public static boolean allGranted(int requestCode, String[] permissions, int[] grantResults) {
        boolean allGranted = false;
        // Returns false for any other request code or an empty permission list. grantResults is
        // read at each permission index, so it must be at least as long as permissions. For
        // example, one permission with PERMISSION_DENIED gives false.
        if (PERMISSIONS_REQUEST_READ_PHONE_STATE == requestCode && permissions.length > 0) {
            allGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                allGranted = allGranted && (grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
        }
        return allGranted;
    }


    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasBlockedNotifications(FragmentActivity activity) {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the app-wide switch off, notifications count as blocked. Otherwise the channels are
        // checked, and a single channel at IMPORTANCE_NONE is enough to count as blocked.
        if (!notificationManager.areNotificationsEnabled()) {
            return true;
        }
        List<NotificationChannel> channelList = notificationManager.getNotificationChannels();
        for (NotificationChannel channel : channelList) {
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return true;
            }
        }
        return false;
    }

    public static void showPermissionSettingsDialog(Activity activity, boolean isBlocking) {
        String header = activity.getString(StringIds2.permission_denied_title);
        String mainText = activity.getString(StringIds2.permission_denied_message);
        String positiveButton = activity.getString(StringIds2.permission_denied_settings);
        // The positive callback opens the app settings. The other callback, when isBlocking is
        // true, finishes the activity and ends the process with System.exit(0); otherwise it does
        // nothing.
        AlertDialogs.showInfoDialogWithCallbacks(activity, header, mainText, positiveButton,
                () -> openAppSettings(activity), () -> {
                    if (isBlocking) {
                        activity.finish();
                        System.exit(0);
                    }
                });
    }
}
