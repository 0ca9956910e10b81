package com.albedor.android.mbanking.feature.trading.currency_calculator.model;

import java.math.BigDecimal;

/**
 * bean
 *
 */
public class CurrencyRates {

	/**
	 * currency
	 */
	private String currencyISO;

	/**
	 * buy rate
	 */
	private BigDecimal buyRate;

	/**
	 * sell rate
	 */
	private BigDecimal sellRate;

	/**
	 * currency unit
	 */
	private int unit;

	/**
	 * constructor
	 * 
	 * @param currencyISO
	 * @param buyRate
	 * @param sellRate
	 * @param unit
	 */
	public CurrencyRates(String currencyISO, BigDecimal buyRate, BigDecimal sellRate, int unit) {
		// A plain value holder with no validation. Either rate may be null, and the unit is stored
		// as given. The rates are BigDecimal, unlike the string rates parsed into
		// AbstractExchangeRate.
		super();
		this.currencyISO = currencyISO;
		this.buyRate = buyRate;
		this.sellRate = sellRate;
		this.unit = unit;
	}

	/**
	 * get buyRate field
	 *
	 * @return buyRate
	 * @see #buyRate
	 */
	public BigDecimal getBuyRate() {
		return buyRate;
	}
	/**
	 * get currencyISO field
	 *
	 * @return currencyISO
	 * @see #currencyISO
	 */
	public String getCurrencyISO() {
		return currencyISO;
	}
	/**
	 * get sellRate field
	 *
	 * @return sellRate
	 * @see #sellRate
	 */
	public BigDecimal getSellRate() {
		return sellRate;
	}
	/**
	 * get unit field
	 *
	 * @return unit
	 * @see #unit
	 */
	public int getUnit() {
		return unit;
	}
	/**
	 * set buyRate field
	 *
	 * @param buyRate
	 * @see #buyRate
	 */
	public void setBuyRate(BigDecimal buyRate) {
		this.buyRate = buyRate;
	}
	/**
	 * set currencyISO field
	 *
	 * @param currencyISO
	 * @see #currencyISO
	 */
	public void setCurrencyISO(String currencyISO) {
		this.currencyISO = currencyISO;
	}
	/**
	 * set sellRate field
	 *
	 * @param sellRate
	 * @see #sellRate
	 */
	public void setSellRate(BigDecimal sellRate) {
		this.sellRate = sellRate;
	}
	/**
	 * set unit field
	 *
	 * @param unit
	 * @see #unit
	 */
	public void setUnit(int unit) {
		this.unit = unit;
	}

}
