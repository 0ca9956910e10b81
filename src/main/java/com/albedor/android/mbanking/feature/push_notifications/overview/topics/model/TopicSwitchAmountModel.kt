/*
 * Holds a topic type string together with an optional, replaceable amount.
 */
package com.albedor.android.mbanking.feature.push_notifications.overview.topics.model

class TopicSwitchAmountModel(
    val type: String,
    var amount: Amount?
)
