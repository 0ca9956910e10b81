/*
 * Decides whether notification features may be shown. The named config must enable them, the
 * user's permissions must allow channel settings and at least one of push, SMS or email, and an
 * analytics manager must be present.
 */
package permissions;

import app.common.CardConfig;

import com.albedor.android.mbanking.base.service.model.GeneralPermissions;

import pinpoint.AnalyticsManager;

public abstract class NotificationPermissions {

    public static boolean canShowNotifications(final GeneralPermissions userPermissions,
                                               final AnalyticsManager analyticsManager) {
        // The config flag is read on every call, even when the permissions are null.
        final boolean isEnabled = CardConfig.getNamedConfig("notifications").getBoolean("enabled");

        boolean isAnyNotificationSettingEnabled = false;
        boolean isNotificationChannelSettingAllowed = false;
        // With null permissions both flags stay false, so the method returns false.
        if (userPermissions != null) {
            isNotificationChannelSettingAllowed = userPermissions.isNotificationChannelSettingAllowed();
            final boolean isPushNotificationSettingAllowed = userPermissions.isPushNotificationsAllowed();
            final boolean isSmsSettingAllowed = userPermissions.isSmsAllowed();
            final boolean isEmailSettingAllowed = userPermissions.isEmailAllowed();
            isAnyNotificationSettingEnabled = isPushNotificationSettingAllowed || isSmsSettingAllowed || isEmailSettingAllowed;
        }

        return isEnabled
                && isNotificationChannelSettingAllowed
                && isAnyNotificationSettingEnabled
                && analyticsManager != null;
    }
}
