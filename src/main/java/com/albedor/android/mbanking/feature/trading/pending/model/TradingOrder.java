/*
 * Holds one trading order from the order overview and adds to AbstractOrder the account and depot,
 * quantities, price limits, tariffs, validity dates, exchange, trading currency and security
 * (Valor). Nearly every value arrives as an optional XML attribute kept as a raw string, and
 * amounts come as nested AmountAndCurrency elements. Any field can therefore be null when the
 * server leaves it out. Only two methods derive anything: isSell reads the sign of quantity, and
 * getTariffOrValue chooses between tariff and value.
 */
package com.albedor.android.mbanking.feature.trading.pending.model;

import com.albedor.android.mbanking.base.service.model.AbstractOrder;
import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;
import com.albedor.android.mbanking.feature.trading.security.search.model.Valor;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

import org.apache.commons.lang3.StringUtils;

@Element
public class TradingOrder extends AbstractOrder {

    /**
     * Id for serialization.
     */
    private static final long serialVersionUID = -6814050795202357486L;

    /**
     * Every attribute and element is optional, and none is parsed into a number, date or boolean.
     * Callers convert the values and handle null themselves.
     */
    @Attribute(required = false)
    private String accountId;

    /**
     * bookedPrice, limit and stopLimit are nested amount elements, and each stays null when its
     * element is absent.
     */
    @Element(required = false)
    private AmountAndCurrency bookedPrice;

    @Attribute(required = false)
    private String bookedQuantity;

    @Attribute(required = false)
    private String brut;

    @Attribute(required = false)
    private String depotId;

    @Attribute(required = false)
    private String depotPositionId;

    @Element(required = false)
    private AmountAndCurrency limit;

    /**
     * limitType, stockExchange, tradingCurrency and valor are nested typed elements rather than
     * string attributes.
     */
    @Element(required = false)
    private Limit limitType;

    @Attribute(required = false)
    private String net;

    @Attribute(required = false)
    private String netChangedInAccCurr;

    @Attribute(required = false)
    private String order;

    @Attribute(required = false)
    private String orderGrpId;

    /**
     * quantity keeps its sign as text, and isSell relies on it. Storing it unsigned would make
     * every order read as a buy.
     */
    @Attribute(required = false)
    private String quantity;

    @Attribute(required = false)
    private String quantityKindName;

    @Element(required = false)
    private StockExchange stockExchange;

    @Element(required = false)
    private AmountAndCurrency stopLimit;

    /**
     * tariff and value are the two inputs of getTariffOrValue; tariff wins whenever it is
     * non-empty.
     */
    @Attribute(required = false)
    private String tariff;

    @Attribute(required = false)
    private String tariffChangedInAccCurr;

    @Attribute(required = false)
    private String tariffInAccCurr;

    @Attribute(required = false)
    private String tariffInTradingCurr;

    @Element(required = false)
    private TradingCurrency tradingCurrency;

    @Attribute(required = false)
    private String validFromDate;

    @Attribute(required = false)
    private String validToDate;

    /**
     * It is held as a string like the other attributes, not as a boolean, so callers decide how to
     * interpret it.
     */
    @Attribute(required = false)
    private String validToDateEditable;

    @Element(required = false)
    private Valor valor;

    @Attribute(required = false)
    private String value;

    public String getAccountId() {
        return accountId;
    }

    public AmountAndCurrency getBookedPrice() {
        return bookedPrice;
    }

    public String getBookedQuantity() {
        return bookedQuantity;
    }

    public String getBrut() {
        return brut;
    }

    public String getDepotId() {
        return depotId;
    }

    public String getDepotPositionId() {
        return depotPositionId;
    }

    public AmountAndCurrency getLimit() {
        return limit;
    }

    public Limit getLimitType() {
        return limitType;
    }

    public String getNet() {
        return net;
    }

    public String getNetChangedInAccCurr() {
        return netChangedInAccCurr;
    }

    public String getOrder() {
        return order;
    }

    public String getOrderGrpId() {
        return orderGrpId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getQuantityKindName() {
        return quantityKindName;
    }

    public StockExchange getStockExchange() {
        return stockExchange;
    }

    public AmountAndCurrency getStopLimit() {
        return stopLimit;
    }

    public String getTariff() {
        return tariff;
    }

    public String getTariffChangedInAccCurr() {
        return tariffChangedInAccCurr;
    }

    public String getTariffInAccCurr() {
        return tariffInAccCurr;
    }

    public String getTariffInTradingCurr() {
        return tariffInTradingCurr;
    }

    /**
     * Prefers tariff when StringUtils.isNotEmpty accepts it and falls back to value otherwise.
     * The result can be null when both are missing.
     */
    public String getTariffOrValue() {
        if (StringUtils.isNotEmpty(tariff)) {
            return tariff;
        }
        return value;
    }

    public TradingCurrency getTradingCurrency() {
        return tradingCurrency;
    }

    public String getValidFromDate() {
        return validFromDate;
    }

    public String getValidToDate() {
        return validToDate;
    }

    public String getValidToDateEditable() {
        return validToDateEditable;
    }

    public Valor getValor() {
        return valor;
    }

    public String getValue() {
        return value;
    }

    /**
     * A sell is detected only by a leading minus on quantity: "-25" gives true, while "25" or
     * "+25" gives false. A null quantity gives false rather than throwing. The text is never
     * parsed, so " -25" with a leading space counts as a buy.
     */
    public boolean isSell() {
        return quantity != null && quantity.startsWith("-");
    }

    public void setAccountId(final String aAccountId) {
        accountId = aAccountId;
    }

    public void setBookedPrice(final AmountAndCurrency aBookedPrice) {
        bookedPrice = aBookedPrice;
    }

    public void setBookedQuantity(final String aBookedQuantity) {
        bookedQuantity = aBookedQuantity;
    }

    public void setBrut(final String aBrut) {
        brut = aBrut;
    }

    public void setDepotId(final String aDepotId) {
        depotId = aDepotId;
    }

    public void setDepotPositionId(final String aDepotPositionId) {
        depotPositionId = aDepotPositionId;
    }

    public void setLimit(final AmountAndCurrency aLimit) {
        limit = aLimit;
    }

    public void setLimitType(final Limit aLimitType) {
        limitType = aLimitType;
    }

    public void setNet(final String aNet) {
        net = aNet;
    }

    public void setNetChangedInAccCurr(final String aNetChangedInAccCurr) {
        netChangedInAccCurr = aNetChangedInAccCurr;
    }

    public void setOrder(final String aOrder) {
        order = aOrder;
    }

    public void setOrderGrpId(final String aOrderGrpId) {
        orderGrpId = aOrderGrpId;
    }

    /**
     * Changing quantity also changes what isSell reports.
     */
    public void setQuantity(final String aQuantity) {
        quantity = aQuantity;
    }

    public void setQuantityKindName(final String aQuantityKindName) {
        quantityKindName = aQuantityKindName;
    }

    public void setStockExchange(final StockExchange aStockExchange) {
        stockExchange = aStockExchange;
    }

    public void setStopLimit(final AmountAndCurrency aStopLimit) {
        stopLimit = aStopLimit;
    }

    /**
     * Setting tariff to an empty string or null makes getTariffOrValue fall back to value.
     */
    public void setTariff(final String aTariff) {
        tariff = aTariff;
    }

    public void setTariffChangedInAccCurr(final String aTariffChangedInAccCurr) {
        tariffChangedInAccCurr = aTariffChangedInAccCurr;
    }

    public void setTariffInAccCurr(final String aTariffInAccCurr) {
        tariffInAccCurr = aTariffInAccCurr;
    }

    public void setTariffInTradingCurr(final String aTariffInTradingCurr) {
        tariffInTradingCurr = aTariffInTradingCurr;
    }

    public void setTradingCurrency(final TradingCurrency aTradingCurrency) {
        tradingCurrency = aTradingCurrency;
    }

    public void setValidFromDate(final String aValidFromDate) {
        validFromDate = aValidFromDate;
    }

    public void setValidToDate(final String aValidToDate) {
        validToDate = aValidToDate;
    }

    public void setValidToDateEditable(final String aValidToDateEditable) {
        validToDateEditable = aValidToDateEditable;
    }

    public void setValor(final Valor aValor) {
        valor = aValor;
    }

    public void setValue(final String aValue) {
        value = aValue;
    }
}
