/*
 * Expands or collapses one portfolio's account rows in a displayed list by rebuilding that list
 * from the full list, so rows keep the full list's order, and returns how many rows were added or
 * dropped so an adapter can report the change.
 */
@file:JvmName("TopicAccountsAdapterModelKt")

package com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model

import java.util.ArrayList

/**
 * Example: with full list [A header, a1, a2, B header, b1] and shown list [A header, B header,
 * b1], selecting A gives all five rows and returns 2.
 */
fun ArrayList<TopicAccountsAdapterModel>.insertItemsByPortfolio(originalList: ArrayList<TopicAccountsAdapterModel>, selectedPortfolio: TopicAccountsAdapterModel): Int {
    val insertedAmount: Int
    val listToInsert = ArrayList<TopicAccountsAdapterModel>()
    var inserted = 0
    originalList.forEach {
        // Headers match by title only, so two portfolios with the same title are both toggled.
        if (it.modelType == 0 && it.portfolio.portfolioTitle == selectedPortfolio.portfolio.portfolioTitle) {
            it.portfolio.isExpanded = !it.portfolio.isExpanded
            listToInsert.add(it)
        } else if (it.account?.portfolio?.portfolioTitle.equals(selectedPortfolio.portfolio.portfolioTitle)) {
            it.portfolio.isExpanded = !it.portfolio.isExpanded
            it.account?.portfolio?.isExpanded = !it.account?.portfolio?.isExpanded!!
            listToInsert.add(it)
            inserted++
        } else if (this.contains(it)) {
            listToInsert.add(it)
        }
    }
    insertedAmount = inserted
    this.clear()
    this.addAll(listToInsert)
    return insertedAmount
}

/**
 * Matching account rows are counted even when they were not shown, so the result is that
 * portfolio's row count in the full list.
 */
fun ArrayList<TopicAccountsAdapterModel>.removeItemsByPortfolio(originalList: ArrayList<TopicAccountsAdapterModel>, selectedPortfolio: TopicAccountsAdapterModel): Int {
    val removedAmount: Int
    val listToRemoved = ArrayList<TopicAccountsAdapterModel>()
    var removed = 0
    originalList.forEach {
        if (it.modelType == 0 && it.portfolio.portfolioTitle == selectedPortfolio.portfolio.portfolioTitle) {
            it.portfolio.isExpanded = !it.portfolio.isExpanded
            listToRemoved.add(it)
        } else if (it.account?.portfolio?.portfolioTitle.equals(selectedPortfolio.portfolio.portfolioTitle)) {
            removed++
        } else if (this.contains(it)) {
            listToRemoved.add(it)
        }
    }
    removedAmount = removed
    this.clear()
    this.addAll(listToRemoved)
    return removedAmount
}
