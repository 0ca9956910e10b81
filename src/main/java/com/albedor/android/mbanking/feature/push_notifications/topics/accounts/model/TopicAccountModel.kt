/*
 * Describes one account for topic settings, where iban and category may be null and balance reuses
 * the overview topics Amount type.
 */
package com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model

import com.albedor.android.mbanking.feature.push_notifications.overview.topics.model.Amount

class TopicAccountModel(
    val id: String,
    val accountOwner: String,
    val accountNumber: String,
    val iban: String?,
    val type: String,
    val category: Category?,
    val productType: String,
    val balance: Amount
)
