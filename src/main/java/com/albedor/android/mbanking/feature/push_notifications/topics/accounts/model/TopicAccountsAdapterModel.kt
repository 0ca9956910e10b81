/*
 * One list row: modelType 0 is a portfolio header with no account, and 2, also the default, is an
 * account row under a portfolio.
 */
package com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model

class TopicAccountsAdapterModel(
    val modelType: Int = 2,
    val portfolio: TopicAccountsAdapterPortfolioModel,
    val account: TopicAccountsAdapterAccountModel?
) {

    constructor(
        portfolio: TopicAccountsAdapterPortfolioModel,
        account: TopicAccountsAdapterAccountModel
    ) : this(2, portfolio, account)

    constructor(
        portfolio: TopicAccountsAdapterPortfolioModel
    ) : this(0, portfolio, null)
}
