package com.albedor.android.mbanking.feature.cards.ralnodex.model

/**
 * The period in which a blocked IB region is temporarily allowed, both dates in the form
 * RegionDataModel keeps them.
 */
class TemporaryActivationTimeRange(val from: String?, val to: String?)
