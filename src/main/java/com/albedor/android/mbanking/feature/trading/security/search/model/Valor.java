/*
 * Maps one security as flat XML attributes. Codes such as the kind and the tradable state stay as
 * raw strings, and prices and dates stay as text. Callers compare and parse these themselves.
 * Every field is optional and null (or false) when missing.
 */
package com.albedor.android.mbanking.feature.trading.security.search.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * A security (valor) as found by the search or named in an order. valorKind "1" marks bonds,
 * whose prices are percentages; valorTradable is "YES" or "NO".
 */
public class Valor implements Serializable {

    @Attribute(required = false)
    private String valorId;

    @Attribute(required = false)
    private String isin;

    @Attribute(required = false)
    private String valorNr;

    @Attribute(required = false)
    private String valorName;

    @Attribute(required = false)
    private String valorSymbol;

    /**
     * A code string compared as text, with valorKindName as its readable label.
     */
    @Attribute(required = false)
    private String valorKind;

    @Attribute(required = false)
    private String valorKindName;

    @Attribute(required = false)
    private String denomination;

    /**
     * Text, not a boolean, so callers must compare it with the string values.
     */
    @Attribute(required = false)
    private String valorTradable;

    /**
     * The link to the data provider is kept as an unparsed string.
     */
    @Attribute(required = false)
    private String valorDataProviderUrl;

    /**
     * Price and date stay as the text sent, so formatting and parsing happen elsewhere.
     */
    @Attribute(required = false)
    private String actualPrice;

    @Attribute(required = false)
    private String actualPriceDate;

    @Attribute(required = false)
    private String marketCurrency;

    /**
     * A separate boolean from valorKind; false when the attribute is absent.
     */
    @Attribute(required = false)
    private boolean percentaged;

    public String getValorId() {
        return valorId;
    }

    public String getIsin() {
        return isin;
    }

    public String getValorNr() {
        return valorNr;
    }

    public String getValorName() {
        return valorName;
    }

    public String getValorSymbol() {
        return valorSymbol;
    }

    public String getValorKind() {
        return valorKind;
    }

    public String getValorKindName() {
        return valorKindName;
    }

    public String getDenomination() {
        return denomination;
    }

    public String getValorTradable() {
        return valorTradable;
    }

    public String getValorDataProviderUrl() {
        return valorDataProviderUrl;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public String getActualPriceDate() {
        return actualPriceDate;
    }

    public String getMarketCurrency() {
        return marketCurrency;
    }

    public boolean isPercentaged() {
        return percentaged;
    }
}
