/*
 * Describes one stock exchange on which a security can be traded, read from XML attributes and two
 * nested amount elements. A listing's identity is the pair of exchange id and trading currency id.
 * So listings for the same exchange in two currencies stay distinct, while listings that differ
 * only in rate, names or limits count as one in sets and maps. toString gives just the exchange
 * name.
 */
package com.albedor.android.mbanking.feature.trading.pending.model;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class StockExchangeListing implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * limitFromTol and limitUntilTol are nested AmountAndCurrency elements and stay null when the
     * server omits them.
     */
    @Element(required = false)
    private AmountAndCurrency limitFromTol;

    @Element(required = false)
    private AmountAndCurrency limitUntilTol;

    @Attribute(required = false)
    private String marketIdentifierCode;

    @Attribute(required = false)
    private String marketInfoCode;

    /**
     * The rate and its timestamp are kept as the raw strings delivered, with no parsing or
     * formatting here.
     */
    @Attribute(required = false)
    private String rate;

    @Attribute(required = false)
    private String rateDateTime;

    /**
     * This is the only attribute without required=false, so Simple XML rejects a listing element
     * that lacks stockExchangeId.
     */
    @Attribute
    private String stockExchangeId;

    @Attribute(required = false)
    private String stockExchangeName;

    @Attribute(required = false)
    private String tradingCurrencyId;

    @Attribute(required = false)
    private String tradingCurrencyName;

    /**
     * Two listings are equal when their ids match. The hash depends only on stockExchangeId
     * and tradingCurrencyId, so rates, names and limits play no part.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // plain listing, even when the ids match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final StockExchangeListing other = (StockExchangeListing) obj;

        return sameId(stockExchangeId, other.stockExchangeId)
                && sameId(tradingCurrencyId, other.tradingCurrencyId);
    }

    /**
     * Compares ids while allowing null: two nulls match, but a null and a non-null do not. For
     * example, (null, null) gives true and ("X", null) gives false.
     */
    private static boolean sameId(final String a, final String b) {
        return a == null ? b == null : a.equals(b);
    }

    public AmountAndCurrency getLimitFromTol() {
        return limitFromTol;
    }

    public AmountAndCurrency getLimitUntilTol() {
        return limitUntilTol;
    }

    public String getMarketIdentifierCode() {
        return marketIdentifierCode;
    }

    public String getMarketInfoCode() {
        return marketInfoCode;
    }

    public String getRate() {
        return rate;
    }

    public String getRateDateTime() {
        return rateDateTime;
    }

    public String getStockExchangeId() {
        return stockExchangeId;
    }

    public String getStockExchangeName() {
        return stockExchangeName;
    }

    public String getTradingCurrencyId() {
        return tradingCurrencyId;
    }

    public String getTradingCurrencyName() {
        return tradingCurrencyName;
    }

    @Override
    public int hashCode() {
        // String concatenation turns a null id into the text "null", so this never throws; ids "X"
        // and null hash as "Xnull". Equal listings have equal ids and therefore the same joined
        // string, which keeps hashCode consistent with equals.
        return (stockExchangeId + tradingCurrencyId).hashCode();
    }

    public void setLimitFromTol(final AmountAndCurrency aLimitFromTol) {
        limitFromTol = aLimitFromTol;
    }

    public void setLimitUntilTol(final AmountAndCurrency aLimitUntilTol) {
        limitUntilTol = aLimitUntilTol;
    }

    public void setMarketIdentifierCode(final String aMarketIdentifierCode) {
        marketIdentifierCode = aMarketIdentifierCode;
    }

    public void setMarketInfoCode(final String aMarketInfoCode) {
        marketInfoCode = aMarketInfoCode;
    }

    public void setRate(final String aRate) {
        rate = aRate;
    }

    public void setRateDateTime(final String aRateDateTime) {
        rateDateTime = aRateDateTime;
    }

    public void setStockExchangeId(final String aStockExchangeId) {
        stockExchangeId = aStockExchangeId;
    }

    public void setStockExchangeName(final String aStockExchangeName) {
        stockExchangeName = aStockExchangeName;
    }

    public void setTradingCurrencyId(final String aTradingCurrencyId) {
        tradingCurrencyId = aTradingCurrencyId;
    }

    public void setTradingCurrencyName(final String aTradingCurrencyName) {
        tradingCurrencyName = aTradingCurrencyName;
    }

    @Override
    public String toString() {
        // Returns only the exchange name, which is null when the optional attribute is missing, so
        // text built from it can read "null".
        return stockExchangeName;
    }
}
