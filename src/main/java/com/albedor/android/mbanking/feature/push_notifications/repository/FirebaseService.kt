package com.albedor.android.mbanking.feature.push_notifications.repository

import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationDetails
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import pinpoint.AnalyticsManager

class FirebaseService : FirebaseMessagingService() {

    companion object {
        private const val defaultValue = 0
    }

    /**
     * Matched exactly, so other data entries still reach Pinpoint.
     */
    private val deeplinkKey = "pinpoint.deeplink"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Drop the deeplink entry from the message data before handing it to Pinpoint.
        if (remoteMessage.data.containsKey(deeplinkKey)) {
            remoteMessage.data.remove(deeplinkKey)
        }

        // Build a NotificationDetails object containing the FCM RemoteMessage details.
        val details = NotificationDetails.builder()
            .from(remoteMessage.from)
            .mapData(remoteMessage.data)
            .intentAction("com.amazonaws.intent.fcm.NOTIFICATION_OPEN")
            .build()

        // Pass the NotificationDetails object to the Pinpoint SDK.
        val pinpointNotificationReceiver = AnalyticsManager.instance?.pinpointManager?.notificationClient
        // When no Pinpoint notification client exists, the message is dropped with no display and
        // no error.
        if (pinpointNotificationReceiver != null) {
            pinpointNotificationReceiver.handleNotificationReceived(details)
        }
    }

    /**
     * Without a Pinpoint notification client the new token is never registered, and nothing here
     * retries it.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AnalyticsManager.instance?.pinpointManager?.notificationClient?.registerDeviceToken(token)
    }
}
