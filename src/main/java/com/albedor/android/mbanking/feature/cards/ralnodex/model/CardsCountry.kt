package com.albedor.android.mbanking.feature.cards.ralnodex.model

/**
 * One country of an IB region. Its text is the country name, so a country list folds into the
 * " | "-joined form RegionIB builds.
 */
class CardsCountry(val name: String) {
    override fun toString(): String = name
}
