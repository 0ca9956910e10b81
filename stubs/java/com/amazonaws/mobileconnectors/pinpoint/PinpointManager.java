// Stand-in for AWS Pinpoint (com.amazonaws:aws-android-sdk-pinpoint), an analytics and push service
// that can't be had here: the app's endpoint on this phone, its push registration and its session.
package com.amazonaws.mobileconnectors.pinpoint;

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;
import com.amazonaws.mobileconnectors.pinpoint.analytics.SessionClient;
import com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient;
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient;

public final class PinpointManager {

    private final NotificationClient notificationClient;
    private final TargetingClient targetingClient;
    private final SessionClient sessionClient = new SessionClient();
    private final AnalyticsClient analyticsClient = new AnalyticsClient();

    public PinpointManager(PinpointConfiguration configuration) {
        notificationClient = new NotificationClient(configuration.context, configuration.postNotificationsInForeground);
        targetingClient = new TargetingClient(configuration.context);
    }

    public NotificationClient getNotificationClient() {
        return notificationClient;
    }

    public TargetingClient getTargetingClient() {
        return targetingClient;
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }

    public AnalyticsClient getAnalyticsClient() {
        return analyticsClient;
    }
}
