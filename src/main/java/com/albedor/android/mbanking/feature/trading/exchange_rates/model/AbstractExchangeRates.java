package com.albedor.android.mbanking.feature.trading.exchange_rates.model;

import java.io.Serializable;
import java.util.List;

/**
 * One table of exchange rates with its issue date and the amount up to which it applies.
 */
public abstract class AbstractExchangeRates implements Serializable {

    public abstract List<AbstractExchangeRate> getExchangeRatesList();

    public abstract String getIssueDateTime();

    public abstract String getLimitCurrency();

    public abstract String getLimitValue();
}
