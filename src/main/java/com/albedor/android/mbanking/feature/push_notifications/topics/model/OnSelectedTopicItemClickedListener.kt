package com.albedor.android.mbanking.feature.push_notifications.topics.model

/**
 * Told of the edits made in the rows of a topic list: a switch toggled, an amount or an alias
 * entered, and focus moving off an alias field.
 */
interface OnSelectedTopicItemClickedListener {

    fun onItemSwitch(item: TopicAdapterModel)

    fun saveAlias(alias: String)

    fun aliasHasFocusChange(hasFocus: Boolean, item: TopicAdapterModel)

    fun updateAccountAmount(item: TopicAdapterModel)
}
