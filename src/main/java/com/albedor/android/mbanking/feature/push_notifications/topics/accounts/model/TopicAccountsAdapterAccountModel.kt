/*
 * One account row for the topics adapter, with amount and currency already turned into strings and
 * a link back to its portfolio.
 */
package com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model

class TopicAccountsAdapterAccountModel(
    val portfolio: TopicAccountsAdapterPortfolioModel,
    val id: String,
    val accountHolder: String,
    val accountNumberOrIban: String,
    val accountAmount: String,
    val accountCurrency: String,
    val accountType: String,
    val productType: String,
    val category: String?
)
