// Stand-in for AWS Pinpoint (com.amazonaws:aws-android-sdk-pinpoint), a push service that can't be
// had here: it takes the device token the app registers (there is no Pinpoint server to hand it to),
// and shows a received push message as a notification on the phone (its "pinpoint.notification.title"
// and "pinpoint.notification.body").
package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationClient {

    private static final String CHANNEL = "push";

    private final Context context;
    private final boolean postInForeground;
    private int shown;

    public NotificationClient(Context context, boolean postInForeground) {
        this.context = context;
        this.postInForeground = postInForeground;
    }

    public void registerDeviceToken(String token) {
    }

    /**
     * Shows the message as a notification, when the configuration lets it show while the app runs
     * (the stand-in counts the app as in the foreground).
     */
    public void handleNotificationReceived(NotificationDetails details) {
        if (!postInForeground) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(details.data.get("pinpoint.notification.title"))
                .setContentText(details.data.get("pinpoint.notification.body"))
                .setAutoCancel(true)
                .build();
        manager.notify(++shown, notification);
    }
}
