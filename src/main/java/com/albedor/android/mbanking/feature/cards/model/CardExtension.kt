/*
 * Classifies a Card by parsing its card type number and checking which range it falls in.
 * isAvailable uses these ranges to pick a configuration flag: it checks 930–949 first, then
 * 910–929, and treats every other card as available.
 */
package com.albedor.android.mbanking.feature.cards.model

import com.typesafe.config.Config as AppConfig

fun Card.hasCardSystem(): Boolean {
    return cardSystem != CardSystem.INVALID
}

fun Card.isAvailable(config: AppConfig): Boolean {
    if (isSixMdcOrVdc()) {
        return config.getBoolean("cards.cardManagementLicenseSixMdcOrVdc")
    }
    return if (isVisecaMdcOrVdc()) {
        config.getBoolean("cards.showVisecaOneLinkForVisecaCards")
    } else true
}

/**
 * A type number that does not parse as an integer makes each of these checks return false, so
 * isAvailable then returns true for that card.
 */
fun Card.isSixMdcOrVdc(): Boolean {
    val type = try {
        cardTypeNumber.toInt()
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }

    return type >= 930 && type < 950
}

fun Card.isVisecaMdcOrVdc(): Boolean {
    val type = try {
        cardTypeNumber.toInt()
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }

    return type >= 910 && type < 930
}

fun Card.isEmobC(): Boolean {
    val type = try {
        cardTypeNumber.toInt()
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }

    // Anything outside 900–999 counts here, such as 42 or 1000. The numbers 900–909 and 950–999
    // match none of the three range checks.
    return type < 900 || type > 999;
}
