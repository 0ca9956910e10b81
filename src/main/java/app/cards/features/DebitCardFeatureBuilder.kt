/*
 * Adds debit-card feature entries to the inherited features list from card flags and the
 * "cardBlocking" config. Every entry it adds carries an Intent with the card under "selected_card"
 * and a number. Block and unblock both open CardsBlockingUnblockingActivity and differ only in
 * title and number. None of the rules check isEmobC, so the contactless and limit entries depend
 * only on the card's ibCard flags. The order of the add calls fixes the list order, and
 * addMiveDorFeature contributes nothing.
 */
package app.cards.features

import android.content.Intent
import com.albedor.android.mbanking.feature.cards.contactless.CardContactlessPaymentActivity
import com.albedor.android.mbanking.feature.cards.controller.CardsActivity
import com.albedor.android.mbanking.feature.cards.controller.cardstatus.debitcard.CardsBlockingUnblockingActivity
import com.albedor.android.mbanking.feature.cards.model.Card
import com.albedor.android.mbanking.feature.cards.model.CardFeatureItemModel
import com.albedor.android.mbanking.feature.cards.monthly_limit.MonthlyLimitActivity
import app.resources.StringIds2
import com.typesafe.config.Config as AppConfig

/**
 * An [CardFeatureBuilder] implementation that applies customized rules to create card features
 * of the debit card.
 */
class DebitCardFeatureBuilder(
    config: AppConfig,
    card: Card,
    context: CardsActivity
) : CardFeatureBuilder(config, card, context) {

    override fun addBlockingFeatures() {
        // Only one of the two branches can run, chosen by isCardBlocked; each needs its own
        // allowed flag and the config switch.
        if (!card.isCardBlocked && card.isBlockingAllowed && config.getBoolean("cardBlocking")) {
            val title: String = featureContext.context.getString(StringIds2.card_block)
            val intent = Intent(featureContext.context, CardsBlockingUnblockingActivity::class.java)
            intent.putExtra("selected_card", featureContext.card)
            features.add(
                CardFeatureItemModel(
                    title, intent, 4321
                )
            )
        } else if (card.isCardBlocked && card.isUnblockingAllowed && config.getBoolean("cardBlocking")) {
            // Same target activity as blocking; the activity receives the card itself and no
            // separate mode extra.
            val title: String = featureContext.context.getString(StringIds2.card_unblock)
            val intent = Intent(featureContext.context, CardsBlockingUnblockingActivity::class.java)
            intent.putExtra("selected_card", featureContext.card)
            features.add(
                CardFeatureItemModel(
                    title,
                    intent,
                    4322
                )
            )
        }
    }

    override fun addContactlessFeature() {
        // The only gates are contactless availability and no pending order; there is no card-type
        // check here.
        if (card.ibCard.contactlessAvailable && !card.hasPendingOrder()) {
            val ibCard = card.ibCard
            val title: String = featureContext.context.getString(StringIds2.card_contactless_payments)
            val intent = Intent(featureContext.context, CardContactlessPaymentActivity::class.java)
            intent.putExtra("selected_card", featureContext.card)
            // enabled is true only when all three contactless flags hold; otherwise the entry is
            // listed but disabled.
            val enabled = ibCard.contactlessAvailable && ibCard.contactlessActivatable && ibCard.contactlessDeactivatable
            features.add(
                CardFeatureItemModel(
                    title,
                    intent,
                    4328,
                    enabled
                )
            )
        }
    }

    override fun addLimitFeature() {
        // The limit entry depends only on ibCard.isLimitChangeable.
        if (card.ibCard.isLimitChangeable()) {
            val title: String = featureContext.context.getString(StringIds2.card_monthly_limit)
            val intent = Intent(featureContext.context, MonthlyLimitActivity::class.java)
            intent.putExtra("selected_card", featureContext.card)
            features.add(
                CardFeatureItemModel(
                    title,
                    intent,
                    4327
                )
            )
        }
    }

    // Debit cards have no PIN mailer
    override fun addMiveDorFeature() {}

    override fun isPendingOrderAllowed(): Boolean {
        // True when there is a pending order and either isRalnoDexAllowed or contactless
        // availability holds, with no isEmobC condition.
        return card.hasPendingOrder() && (card.isRalnoDexAllowed || card.ibCard.contactlessAvailable)
    }
}
