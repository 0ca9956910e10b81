package app.cards.features

import com.albedor.android.mbanking.feature.cards.controller.CardsActivity
import com.albedor.android.mbanking.feature.cards.model.Card
import com.albedor.android.mbanking.feature.cards.model.CardFeatureItemModel
import com.typesafe.config.Config as AppConfig

/**
 * An abstract factory object containing commonly used rules to configure the general card
 * features, such as 'Limit', 'Block' or 'Contactless'.
 */
abstract class CardFeatureBuilder(
    val config: AppConfig,
    val card: Card,
    val context: CardsActivity
) {
    /**
     * Collects models in the order the add methods are called. Nothing here clears it, so calling
     * an add method twice adds the item twice.
     */
    val features = ArrayList<CardFeatureItemModel>()
    /**
     * Built once at construction from the same context and card the builder receives.
     */
    val featureContext = CardFeatureContext(context, card)

    /**
     * Add feature for blocking/unblocking the card.
     */
    abstract fun addBlockingFeatures()

    /**
     * Add feature for change limit the card.
     */
    abstract fun addLimitFeature()

    /**
     * Add feature for ordering PIN mailer of the card.
     */
    abstract fun addMiveDorFeature()

    /**
     * Add feature for contactless payments of the card.
     */
    abstract fun addContactlessFeature()

    /**
     * Return whether or not the card is allowed to perform pending order action.
     */
    abstract fun isPendingOrderAllowed(): Boolean
}
