/*
 * Display flags for one portfolio, where the insert and remove list helpers flip the mutable
 * isExpanded.
 */
package com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model

class TopicAccountsAdapterPortfolioModel(
    val portfolioTitle: String,
    var isExpanded: Boolean = true,
    val shouldShowCollapseArrow: Boolean = true,
    val canCollapse: Boolean = true
)
