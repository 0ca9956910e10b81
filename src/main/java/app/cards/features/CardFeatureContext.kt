package app.cards.features

import com.albedor.android.mbanking.feature.cards.controller.CardsActivity
import com.albedor.android.mbanking.feature.cards.model.Card

/**
 * This helper class contains essential data required for feature creation.
 */
class CardFeatureContext(
    val context: CardsActivity,
    val card: Card
)
