package com.albedor.android.mbanking.feature.push_notifications.overview.topics.model

import java.math.BigDecimal

/**
 * An amount with its currency as the notification service sends it; both may be missing, e.g. for
 * a switch that has no threshold.
 */
class Amount(
    val currency: String?,
    val value: BigDecimal?
)
