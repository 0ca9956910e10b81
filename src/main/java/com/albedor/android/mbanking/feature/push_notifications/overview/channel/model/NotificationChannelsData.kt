/*
 * Holds one notification channel's type, value and enabled flag.
 */
package com.albedor.android.mbanking.feature.push_notifications.overview.channel.model

data class NotificationChannelsData(
    var enabled: Boolean = false,
    val type: String,
    var value: String?
)
