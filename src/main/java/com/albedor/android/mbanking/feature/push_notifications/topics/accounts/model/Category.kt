package com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model

/**
 * The category of an account as the notification service names it; text is its display name.
 */
class Category(
    val text: String?
)
