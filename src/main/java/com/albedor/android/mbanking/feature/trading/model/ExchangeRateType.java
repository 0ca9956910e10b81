package com.albedor.android.mbanking.feature.trading.model;

/**
 * Which table of an exchange rates answer is meant: cash (notes) or currency transfers.
 */
public enum ExchangeRateType {
    NOTE,
    CURRENCY
}
