package com.albedor.android.mbanking.feature.push_notifications.overview.channel.model

/**
 * Request to delete a device.
 *
 * Contains only the deviceId.
 */
class OriginalDeleteRequest(
    val deviceId : String,
)
