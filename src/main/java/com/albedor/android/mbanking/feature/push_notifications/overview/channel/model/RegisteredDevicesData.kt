package com.albedor.android.mbanking.feature.push_notifications.overview.channel.model

/**
 * One registered device as listed by the notification service, with the application it was
 * registered for. name is the label shown for devices of the same brand and model.
 */
class RegisteredDevicesData {
    var device: DeviceData? = null
    var applicationId: String? = null
    var name: String? = null
}
