package com.albedor.android.mbanking.feature.trading.exchange_rates.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * Exchange rate attributes
 */

public abstract class AbstractExchangeRate implements Serializable {

	/**
	 * Changing this value makes previously serialized rates fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/** Currency ISO. */
	@Attribute
	private String currencyISO;

	/** Buy rate. */
	@Attribute(required = false)
	private String buyRate;

	/** Sell rate. */
	@Attribute
	private String sellRate;

	/** Trend indicator. */
	@Attribute(required = false)
	private String trend;

	/** Flag to identify the header item. */
	private boolean headerItem = false;

	/**
	 * Return the unit that a currency has.
	 * 
	 * @return the unit size as integer.
	 */
	public abstract int getUnit();

	/**
	 * Return the buy rate.
	 * 
	 * @return the buy rate as string.
	 */
	public String getBuyRate() {
		// Rates are kept as the strings received, with no numeric parsing. buyRate is optional and
		// may be null. currencyISO and sellRate are required, so parsing fails without them.
		return buyRate;
	}

	/**
	 * Return the ISO code of the relevant currency.
	 * 
	 * @return the ISO code as string.
	 */
	public String getCurrencyISO() {
		return currencyISO;
	}

	/**
	 * Return the sell rate.
	 * 
	 * @return the sell rate as string.
	 */
	public String getSellRate() {
		return sellRate;
	}

	/**
	 * Return the day trend for the currency.
	 * 
	 * @return the trend as {@link String}.
	 */
	public String getTrend() {
		// trend is an optional attribute and may be null.
		return trend;
	}

	/**
	 * Indicator if the object is a header item or not.
	 * 
	 * @return <code>true</code> if it`s a header item.<br/>
	 *         <code>false</code> if it`s NOT a header item.
	 */
	public boolean isHeaderItem() {
		// headerItem has no XML annotation, so parsing leaves it false. Only setHeaderItem changes
		// it.
		return headerItem;
	}

	/**
	 * Set the retrieved buy rate for the exchange rate
	 * 
	 * @param buyRate
	 */
	public void setBuyRate(String buyRate) {
		this.buyRate = buyRate;
	}

	/**
	 * Set the retrieved currencyISO for the exchange rate
	 * 
	 * @param currencyISO
	 */
	public void setCurrencyISO(String currencyISO) {
		this.currencyISO = currencyISO;
	}

	/**
	 * Flag the item as a header item or not.
	 * 
	 * @param headerItem
	 *            - boolean value.
	 */
	public void setHeaderItem(boolean headerItem) {
		this.headerItem = headerItem;
	}

	/**
	 * Set the retrieved sell rate for the exchange rate
	 * 
	 * @param sellRate
	 */
	public void setSellRate(String sellRate) {
		this.sellRate = sellRate;
	}

	/**
	 * Set the retrieved trend for the exchange rate
	 * 
	 * @param trend
	 */
	public void setTrend(String trend) {
		this.trend = trend;
	}

}
