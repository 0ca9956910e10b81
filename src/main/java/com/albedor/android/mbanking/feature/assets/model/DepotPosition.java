/*
 * Describes one holding in a depot, read from the attributes of an XML element by the Simple XML
 * framework, with a getter and setter for each field. Every amount, price, percentage and date
 * stays the raw attribute string, so parsing and formatting are left to the callers. Only
 * getFormatedStock alters a value on the way out. The class is serializable, so an instance can be
 * stored or passed whole.
 */
package com.albedor.android.mbanking.feature.assets.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * Depot position node.
 */
@Element
public class DepotPosition implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * depotPositionId, valorId, valorNumber, valorName, value, percentaged and entryNumber are
     * required attributes, and parsing throws if any of them is missing. Each optional attribute
     * below stays null when it is absent.
     */
    @Attribute
    private String depotPositionId;

    @Attribute
    private String valorId;

    @Attribute
    private String valorNumber;

    @Attribute
    private String valorName;

    @Attribute(required = false)
    private String valorSymbol;

    /**
     * This is kept as text exactly as sent; no numeric check is done here.
     */
    @Attribute
    private String value;

    /**
     * Stock is optional and arrives as raw text, which may start with a dot; see getFormatedStock.
     */
    @Attribute(required = false)
    private String stock;

    @Attribute(required = false)
    private String price;

    /**
     * actualPrice, actualPriceDate and the currency and acquisition fields are optional, so
     * callers handle null for each of them.
     */
    @Attribute(required = false)
    private String actualPrice;

    @Attribute(required = false)
    private String actualPriceDate;

    @Attribute(required = false)
    private String marketCurrency;

    @Attribute(required = false)
    private String acquisitionPrice;

    @Attribute(required = false)
    private String acquisitionCurrency;

    @Attribute(required = false)
    private String performance;

    /**
     * This is a boxed Boolean and a required attribute, so parsing fills it. A setter call with
     * null can still leave it null.
     */
    @Attribute
    private Boolean percentaged;

    /**
     * This is a primitive int backed by a required attribute, so parsing never leaves it silently
     * at the default 0.
     */
    @Attribute
    private int entryNumber;

    @Attribute(required = false)
    private String valorDataProviderUrl;

    @Attribute(required = false)
    private String isin;

    /**
     * ytdPercentaged and ytdAmount are optional raw strings, null when absent.
     */
    @Attribute(required = false)
    private String ytdPercentaged;

    @Attribute(required = false)
    private String ytdAmount;

    public String getAcquisitionCurrency() {
        return acquisitionCurrency;
    }

    public String getAcquisitionPrice() {
        return acquisitionPrice;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public String getActualPriceDate() {
        return actualPriceDate;
    }

    public String getDepotPositionId() {
        return depotPositionId;
    }

    public int getEntryNumber() {
        return entryNumber;
    }

    /**
     * Prefixes a zero when the stock text starts with a dot, so ".25" becomes "0.25". Any other
     * text, such as "12.5" or "-.5", comes back unchanged.
     */
    public String getFormatedStock() {
        if (stock.startsWith(".")) {
            return "0" + stock;
        } else {
            return stock;
        }
    }

    public String getIsin() {
        return isin;
    }

    public String getMarketCurrency() {
        return marketCurrency;
    }

    public Boolean getPercentaged() {
        return percentaged;
    }

    public String getPerformance() {
        return performance;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns the raw stock text, without the leading zero that getFormatedStock may add.
     */
    public String getStock() {
        return stock;
    }

    public String getValorDataProviderUrl() {
        return valorDataProviderUrl;
    }

    public String getValorId() {
        return valorId;
    }

    public String getValorName() {
        return valorName;
    }

    public String getValorNumber() {
        return valorNumber;
    }

    public String getValorSymbol() {
        return valorSymbol;
    }

    public String getValue() {
        return value;
    }

    public String getYtdAmount() {
        return ytdAmount;
    }

    public String getYtdPercentaged() {
        return ytdPercentaged;
    }

    public void setAcquisitionCurrency(String acquisitionCurrency) {
        this.acquisitionCurrency = acquisitionCurrency;
    }

    public void setAcquisitionPrice(String acquisitionPrice) {
        this.acquisitionPrice = acquisitionPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setActualPriceDate(String actualPriceDate) {
        this.actualPriceDate = actualPriceDate;
    }

    public void setDepotPositionId(String depotPositionId) {
        this.depotPositionId = depotPositionId;
    }

    public void setEntryNumber(int entryNumber) {
        this.entryNumber = entryNumber;
    }

    public void setIsin(String isin) {
        this.isin = isin;
    }

    public void setMarketCurrency(String marketCurrency) {
        this.marketCurrency = marketCurrency;
    }

    public void setPercentaged(Boolean percentaged) {
        this.percentaged = percentaged;
    }

    public void setPerformance(String performance) {
        this.performance = performance;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setValorDataProviderUrl(String valorDataProviderUrl) {
        this.valorDataProviderUrl = valorDataProviderUrl;
    }

    public void setValorId(String valorId) {
        this.valorId = valorId;
    }

    public void setValorName(String valorName) {
        this.valorName = valorName;
    }

    public void setValorNumber(String valorNumber) {
        this.valorNumber = valorNumber;
    }

    public void setValorSymbol(String valorSymbol) {
        this.valorSymbol = valorSymbol;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
