/*
 * Carries endpoint, application, push provider and device data for push registration.
 */
package com.albedor.android.mbanking.feature.push_notifications.overview.channel.model

data class RegisterPushNotificationsRequest(
    var endpointId: String? = null,
    var applicationId: String? = null,
    var pushProvider: String? = null,
    var device: DeviceData? = null
)
