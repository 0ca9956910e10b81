/*
 * Fourteen constants with no fields or methods; their ordinal() follows the declaration order, so
 * reordering them changes it.
 */
package com.albedor.android.mbanking.feature.cards.util;

/**
 * Selects which view model BaseViewModelFactory builds.
 */
public enum ViewModelTypes {
    ORDER_PIN,
    CREDIT_CARD,
    CARD_REPLACEMENT,
    MULTI_ACCOUNT,
    DEBIT_BLOCKING,
    GEO_BLOCKING_REGION,
    GEO_BLOCKING,
    MONTHLY_LIMIT,
    CONTACTLESS_PAYMENT,
    DOCUMENTS,
    NOTIFICATIONS,
    TOPICS,
    PAYMENTS,
    MAINTENANCE
}
