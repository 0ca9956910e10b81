/*
 * Pairs a topic type string with whether that topic is switched on.
 */
package com.albedor.android.mbanking.feature.push_notifications.overview.topics.model

class TopicSwitchModel(
    val type: String,
    val enabled: Boolean
)
