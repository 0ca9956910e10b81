package com.albedor.android.mbanking.feature.trading.exchange_rates.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Response of rates service
 */
@Root(name = "getExchangeRatesResponse", strict = false)
public class ExchangeRatesResponse extends AbstractExchangeRatesResponse {

	/**
	 * currency rates
	 */
	@Element
	private CurrencyRates currencyRates;

	/**
	 * finn attribute
	 */
	@Attribute(name = "finn", required = false)
	private String finn;

	/**
	 * note rates
	 */
	@Element(required = false)
	private NoteRates noteRates;

	/**
	 * Both namespace attributes are optional. With strict = false, any other unmapped attributes
	 * and elements are ignored instead of failing the parse.
	 */
	@Attribute(name = "schemaLocation", required = false)
	private String schemaLocation;

	@Attribute(name = "xsi", required = false)
	private String xsi;

	@Override
	public CurrencyRates getCurrencyRates() {
		return currencyRates;
	}

	@Override
	public NoteRates getNoteRates() {
		// noteRates is optional, so this may return null. currencyRates is required, and parsing
		// fails without it.
		return noteRates;
	}

	/**
	 * get finn field
	 *
	 * @return finn
	 * @see #finn
	 */
	public String getFinn() {
		return finn;
	}

	/**
	 * get schemaLocation field
	 *
	 * @return schemaLocation
	 * @see #schemaLocation
	 */
	public String getSchemaLocation() {
		return schemaLocation;
	}

	/**
	 * get xsi field
	 *
	 * @return xsi
	 * @see #xsi
	 */
	public String getXsi() {
		return xsi;
	}

	/**
	 * set currencyRates field
	 *
	 * @param currencyRates
	 * @see #currencyRates
	 */
	public void setCurrencyRates(CurrencyRates currencyRates) {
		this.currencyRates = currencyRates;
	}

	/**
	 * set finn field
	 *
	 * @param finn
	 * @see #finn
	 */
	public void setFinn(String finn) {
		this.finn = finn;
	}

	/**
	 * set noteRates field
	 *
	 * @param noteRates
	 * @see #noteRates
	 */
	public void setNoteRates(NoteRates noteRates) {
		this.noteRates = noteRates;
	}

	/**
	 * set schemaLocation field
	 *
	 * @param schemaLocation
	 * @see #schemaLocation
	 */
	public void setSchemaLocation(String schemaLocation) {
		this.schemaLocation = schemaLocation;
	}

	/**
	 * set xsi field
	 *
	 * @param xsi
	 * @see #xsi
	 */
	public void setXsi(String xsi) {
		this.xsi = xsi;
	}
}
