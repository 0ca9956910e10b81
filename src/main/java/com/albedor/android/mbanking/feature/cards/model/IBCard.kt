/*
 * A serializable card record with its contactless flags and whether its limit can be changed,
 * which is false unless given.
 */
package com.albedor.android.mbanking.feature.cards.model

import java.io.Serializable

data class IBCard(
    val id: String,
    val contactlessAvailable: Boolean,
    val contactlessActivatable: Boolean,
    val contactlessDeactivatable: Boolean,
    val limitChangeable: Boolean = false
) : Serializable {
    fun isLimitChangeable(): Boolean {
        return limitChangeable
    }
}
