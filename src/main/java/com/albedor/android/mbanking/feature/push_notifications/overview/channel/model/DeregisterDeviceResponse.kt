package com.albedor.android.mbanking.feature.push_notifications.overview.channel.model

/**
 * Response to a device de-registration.
 *
 * Contains deviceId and originalDeleteRequest.
 */
class DeregisterDeviceResponse(
    val deviceId: String,
    val originalDeleteRequest: OriginalDeleteRequest
)
