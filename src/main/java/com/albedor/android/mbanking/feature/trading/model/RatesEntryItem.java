/*
 * Immutable row model for a currency-rates list. It holds an icon id, a description, a TrendEnum
 * and preformatted buy and sell texts, all set once in the constructor and only read back by
 * getters.
 */
package com.albedor.android.mbanking.feature.trading.model;

import app.model.Item2;

public class RatesEntryItem implements Item2 {

    private final int currencyIcon;
    private final String description;
    private final TrendEnum trend;
    private final String buyText;
    private final String sellText;

    public RatesEntryItem(int currencyIcon, String description, TrendEnum trend, String buyText, String sellText) {
        this.currencyIcon = currencyIcon;
        this.description = description;
        this.trend = trend;
        this.buyText = buyText;
        this.sellText = sellText;
    }

    public String getBuyText() {
        return buyText;
    }

    public int getCurrencyIcon() {
        return currencyIcon;
    }

    public String getDescription() {
        return description;
    }

    public String getSellText() {
        return sellText;
    }

    public TrendEnum getTrend() {
        return trend;
    }

    /**
     * Always false, so list adapters treat this as an ordinary entry row, never a section header.
     */
    @Override
    public boolean isSection() {
        return false;
    }
}
