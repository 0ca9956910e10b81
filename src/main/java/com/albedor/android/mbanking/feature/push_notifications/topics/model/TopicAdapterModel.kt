/*
 * Holds one topic row's editable state, which the adapter changes, and turns it into request
 * models on demand. Each getter builds a new model from the current field values every time it is
 * read, so later edits show up in the next read.
 */
package com.albedor.android.mbanking.feature.push_notifications.topics.model

import com.albedor.android.mbanking.feature.push_notifications.overview.topics.model.Amount
import com.albedor.android.mbanking.feature.push_notifications.overview.topics.model.TopicSwitchAmountModel
import com.albedor.android.mbanking.feature.push_notifications.overview.topics.model.TopicSwitchModel
import java.math.BigDecimal

/**
 * Adapter model for a single topic, holding its switch state, amount and alias.
 */
class TopicAdapterModel(val view: ModelView, val label: String?, val type: String) {
    /**
     * HIDDEN by default. topicModel reports enabled only for ON, so OFF and HIDDEN both map to
     * false.
     */
    var state = SwitchState.HIDDEN
    var amount: BigDecimal = BigDecimal.ZERO
    var alias: String? = null
    var currency: String? = null
    var isAmountValid = true
    var isAliasValid = true
    var isSwitchEnabled : Boolean = true

    val topicModel: TopicSwitchModel get() = TopicSwitchModel(type, state === SwitchState.ON)
    val topicSwitchAmountModel: TopicSwitchAmountModel
        get() {
            return TopicSwitchAmountModel(type, Amount(currency, amount))
        }
    /**
     * Carries the type with a null currency and a null amount, whatever amount and currency are
     * stored.
     */
    val topicSwitchWithNullAmountModel: TopicSwitchAmountModel
        get() {
            return TopicSwitchAmountModel(
                type, Amount(null, null)
            )
        }

    enum class ModelView {
        SWITCH, SWITCH_WITH_AMOUNT, TEXT
    }

    enum class SwitchState {
        ON, OFF, HIDDEN
    }
}
