package com.albedor.android.mbanking.feature.push_notifications.overview.channel.model

/**
 * A device as registered for push notifications: its id and, for display, brand, model type and
 * the user-given device name.
 */
class DeviceData {
    var deviceId: String = ""
    var brand: String? = null
    var type: String? = null
    var alias: String? = null
}
