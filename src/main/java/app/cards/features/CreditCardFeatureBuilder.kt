/*
 * Adds credit-card feature entries to the inherited features list, each gated by card flags and,
 * for some, by a config boolean. Each add method appends at most one entry, so the order in which
 * callers invoke them sets the list order. Blocking entries carry only a title and a flag. The
 * other entries carry an Intent that opens an activity with the card under "selected_card", plus a
 * number and, for contactless, an enabled flag. isPendingOrderAllowed adds nothing and only
 * answers a yes/no question from the card's state.
 */
package app.cards.features

import android.content.Intent
import com.albedor.android.mbanking.feature.cards.card_block.pin_mailer.OrderPinCreditCardActivity
import com.albedor.android.mbanking.feature.cards.contactless.CardContactlessPaymentActivity
import com.albedor.android.mbanking.feature.cards.controller.CardsActivity
import com.albedor.android.mbanking.feature.cards.model.Card
import com.albedor.android.mbanking.feature.cards.model.CardFeatureItemModel
import com.albedor.android.mbanking.feature.cards.model.CreditCardFeatureItemModel
import com.albedor.android.mbanking.feature.cards.model.isEmobC
import com.albedor.android.mbanking.feature.cards.monthly_limit.MonthlyLimitActivity
import app.resources.StringIds2
import com.typesafe.config.Config as AppConfig

/**
 * An [CardFeatureBuilder] implementation that applies customized rules to create card features
 * of the credit card.
 */
class CreditCardFeatureBuilder(
    config: AppConfig,
    card: Card,
    context: CardsActivity
) : CardFeatureBuilder(config, card, context) {

    override fun addBlockingFeatures() {
        // Block and unblock exclude each other on isCardBlocked, and both need the "cardBlocking"
        // config key; Typesafe Config's getBoolean throws if the key is absent.
        if (!card.isCardBlocked && card.isBlockingAllowed && config.getBoolean("cardBlocking")) {
            // The boolean passed here is false for block and true for unblock, and no Intent is
            // attached.
            features.add(CreditCardFeatureItemModel(context.getString(StringIds2.card_block),
                false
            ))
        } else if (card.isCardBlocked && card.isUnblockingAllowed && config.getBoolean("cardBlocking")) {
            features.add(CreditCardFeatureItemModel(context.getString(StringIds2.card_unblock),
                true
            ))
        }
    }

    override fun addContactlessFeature() {
        // Requires isEmobC, contactless availability and no pending order; a card with a pending
        // order gets no contactless entry.
        if (card.isEmobC() && card.ibCard.contactlessAvailable && !card.hasPendingOrder()) {
            val ibCard = card.ibCard
            val title: String = featureContext.context.getString(StringIds2.card_contactless_payments)
            val intent = Intent(featureContext.context, CardContactlessPaymentActivity::class.java)
            intent.putExtra("selected_card", featureContext.card)
            // The entry is still listed when only some flags hold: for example, available and
            // activatable but not deactivatable gives enabled = false.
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
        // Also limited to isEmobC cards, unlike the debit builder, which checks only
        // isLimitChangeable.
        if (card.isEmobC() && card.ibCard.isLimitChangeable()) {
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

    override fun addMiveDorFeature() {
        // Both the card flag and the "cardMiveDor" config must be true.
        if (card.isOrderPinAllowed && config.getBoolean("cardMiveDor")) {
            val title: String = featureContext.context.getString(StringIds2.card_order_pin_mailer)
            // Unlike the debit builder, whose addMiveDorFeature is empty, credit cards get this
            // entry when both conditions hold.
            val intent = Intent(featureContext.context, OrderPinCreditCardActivity::class.java)
            intent.putExtra("selected_card", featureContext.card)
            features.add(
                CardFeatureItemModel(
                    title,
                    intent,
                    4324
                )
            )
        }
    }

    override fun isPendingOrderAllowed(): Boolean {
        // Because && binds tighter than ||, this reads as hasPendingOrder && (isRalnoDexAllowed ||
        // (isEmobC && contactlessAvailable)); for example, a pending order with isRalnoDexAllowed
        // false on an isEmobC card with contactless available returns true.
        return card.hasPendingOrder() && (card.isRalnoDexAllowed || card.isEmobC() && card.ibCard.contactlessAvailable)
    }
}
