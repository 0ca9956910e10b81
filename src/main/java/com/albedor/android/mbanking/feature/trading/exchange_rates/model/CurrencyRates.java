/*
 * Currency rates block of the exchange rates XML, filled by Simple XML: an inline list of rate
 * elements, a required issue timestamp and two optional limit attributes, exposed through the
 * AbstractExchangeRates getters.
 */
package com.albedor.android.mbanking.feature.trading.exchange_rates.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * holds information about exchange currency rates
 */

@Element
public class CurrencyRates extends AbstractExchangeRates {

	/**
	 * list of rates
	 */
	@ElementList(inline = true)
	private List<ExchangeRate> exchangeRatesList;

	/**
	 * timestamp of the rates
	 */
	@Attribute
	private String issueDateTime;

	/**
	 * limit currency
	 */
	@Attribute(required = false)
	private String limitCurrency;

	/**
	 * limit value
	 */
	@Attribute(required = false)
	private String limitValue;

	@Override
	public List<AbstractExchangeRate> getExchangeRatesList() {
		// The parsed list is copied into a new list typed by the base class, so callers get
		// List<AbstractExchangeRate> and changes to it leave the field alone; a null field makes
		// addAll throw NullPointerException.
		List<AbstractExchangeRate> list = new ArrayList<AbstractExchangeRate>();
		list.addAll(exchangeRatesList);
		return list;
	}

	@Override
	public String getIssueDateTime() {
		return issueDateTime;
	}

	@Override
	public String getLimitCurrency() {
		return limitCurrency;
	}

	@Override
	public String getLimitValue() {
		return limitValue;
	}

	public void setExchangeRatesList(List<ExchangeRate> exchangeRatesList) {
		this.exchangeRatesList = exchangeRatesList;
	}

	public void setIssueDateTime(String issueDateTime) {
		this.issueDateTime = issueDateTime;
	}

	public void setLimitCurrency(String limitCurrency) {
		this.limitCurrency = limitCurrency;
	}

	public void setLimitValue(String limitValue) {
		this.limitValue = limitValue;
	}

}
