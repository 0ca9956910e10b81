/*
 * Holds an editable alias string for one topic account.
 */
package com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model

class TopicAccountAliasModel(
    var alias: String
)
