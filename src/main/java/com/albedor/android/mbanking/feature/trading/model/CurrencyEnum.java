/*
 * Maps ISO currency codes to drawable icon ids for the trading screens. Each constant holds its
 * code and icon id. A static block builds one read-only map from code string to constant when the
 * class is initialised. getResourceId looks up an icon through that map, and getCode turns a
 * constant back into its code.
 */
package com.albedor.android.mbanking.feature.trading.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.resources.DrawableIds;

public enum CurrencyEnum {

    /**
     * Constructor arguments come icon id first, then code. Each constant's name matches its code,
     * so CHF.isoCode is "CHF".
     */
    CHF(DrawableIds.currencyChf, "CHF"),
    EUR(DrawableIds.currencyEur, "EUR"),
    USD(DrawableIds.currencyUsd, "USD"),
    GBP(DrawableIds.currencyGbp, "GBP"),
    AUD(DrawableIds.currencyAud, "AUD"),
    CAD(DrawableIds.currencyCad, "CAD"),
    CZK(DrawableIds.currencyCzk, "CZK"),
    DKK(DrawableIds.currencyDkk, "DKK"),
    HKD(DrawableIds.currencyHkd, "HKD"),
    HUF(DrawableIds.currencyHuf, "HUF"),
    JPY(DrawableIds.currencyJpy, "JPY"),
    NOK(DrawableIds.currencyNok, "NOK"),
    NZD(DrawableIds.currencyNzd, "NZD"),
    SEK(DrawableIds.currencySek, "SEK"),
    SGD(DrawableIds.currencySgd, "SGD"),
    THB(DrawableIds.currencyThb, "THB"),
    TRY(DrawableIds.currencyTry, "TRY"),
    ZAR(DrawableIds.currencyZar, "ZAR"),
    EGP(DrawableIds.currencyEgp, "EGP"),
    ISK(DrawableIds.currencyIsk, "ISK"),
    KRW(DrawableIds.currencyKrw, "KRW"),
    HRK(DrawableIds.currencyHrk, "HRK"),
    PLN(DrawableIds.currencyPln, "PLN"),
    MYR(DrawableIds.currencyMyr, "MYR"),
    ILS(DrawableIds.currencyIls, "ILS"),
    AED(DrawableIds.currencyAed, "AED"),
    CYP(DrawableIds.currencyCyp, "CYP"),
    MTL(DrawableIds.currencyMtl, "MTL"),
    IDR(DrawableIds.currencyIdr, "IDR"),
    MXN(DrawableIds.currencyMxn, "MXN"),
    PHP(DrawableIds.currencyPhp, "PHP"),
    TWD(DrawableIds.currencyTwd, "TWD"),
    BGN(DrawableIds.currencyBgn, "BGN"),
    BRL(DrawableIds.currencyBrl, "BRL"),
    CNY(DrawableIds.currencyCny, "CNY"),
    CRC(DrawableIds.currencyCrc, "CRC"),
    JOD(DrawableIds.currencyJod, "JOD"),
    KES(DrawableIds.currencyKes, "KES"),
    KWD(DrawableIds.currencyKwd, "KWD"),
    MUR(DrawableIds.currencyMur, "MUR"),
    OMR(DrawableIds.currencyOmr, "OMR"),
    RON(DrawableIds.currencyRon, "RON"),
    SAR(DrawableIds.currencySar, "SAR");

    /**
     * This is the only resource kind that getResourceId answers. Passing any other string as its
     * second argument gives 0.
     */
    public static final String IMAGE_RESOURCE_ID = "image";
    /**
     * Used as the key in CURRENCY_MAP. If two constants shared a code, the later put would replace
     * the earlier one.
     */
    public final String isoCode;
    public final int imageResourceId;
    /**
     * Maps each listed isoCode to its constant. Lookups are exact and case-sensitive, so "usd"
     * does not find USD.
     */
    private static final Map<String, CurrencyEnum> CURRENCY_MAP;

    /**
     * Enum constants are constructed before this block runs, so every isoCode is already set here.
     * A constant left out of this list still exists, but getResourceId cannot find it and returns
     * 0.
     */
    static
    {
        Map<String, CurrencyEnum> tempCurrencyMap = new HashMap<String, CurrencyEnum>();
        tempCurrencyMap.put(CHF.isoCode, CHF);
        tempCurrencyMap.put(EUR.isoCode, EUR);
        tempCurrencyMap.put(USD.isoCode, USD);
        tempCurrencyMap.put(GBP.isoCode, GBP);
        tempCurrencyMap.put(AUD.isoCode, AUD);
        tempCurrencyMap.put(CAD.isoCode, CAD);
        tempCurrencyMap.put(CZK.isoCode, CZK);
        tempCurrencyMap.put(DKK.isoCode, DKK);
        tempCurrencyMap.put(HKD.isoCode, HKD);
        tempCurrencyMap.put(HUF.isoCode, HUF);
        tempCurrencyMap.put(JPY.isoCode, JPY);
        tempCurrencyMap.put(NOK.isoCode, NOK);
        tempCurrencyMap.put(NZD.isoCode, NZD);
        tempCurrencyMap.put(SEK.isoCode, SEK);
        tempCurrencyMap.put(SGD.isoCode, SGD);
        tempCurrencyMap.put(THB.isoCode, THB);
        tempCurrencyMap.put(TRY.isoCode, TRY);
        tempCurrencyMap.put(ZAR.isoCode, ZAR);
        tempCurrencyMap.put(EGP.isoCode, EGP);
        tempCurrencyMap.put(ISK.isoCode, ISK);
        tempCurrencyMap.put(KRW.isoCode, KRW);
        tempCurrencyMap.put(HRK.isoCode, HRK);
        tempCurrencyMap.put(PLN.isoCode, PLN);
        tempCurrencyMap.put(MYR.isoCode, MYR);
        tempCurrencyMap.put(ILS.isoCode, ILS);
        tempCurrencyMap.put(AED.isoCode, AED);
        tempCurrencyMap.put(CYP.isoCode, CYP);
        tempCurrencyMap.put(MTL.isoCode, MTL);
        tempCurrencyMap.put(IDR.isoCode, IDR);
        tempCurrencyMap.put(MXN.isoCode, MXN);
        tempCurrencyMap.put(PHP.isoCode, PHP);
        tempCurrencyMap.put(TWD.isoCode, TWD);
        tempCurrencyMap.put(BGN.isoCode, BGN);
        tempCurrencyMap.put(BRL.isoCode, BRL);
        tempCurrencyMap.put(CNY.isoCode, CNY);
        tempCurrencyMap.put(CRC.isoCode, CRC);
        tempCurrencyMap.put(JOD.isoCode, JOD);
        tempCurrencyMap.put(KES.isoCode, KES);
        tempCurrencyMap.put(KWD.isoCode, KWD);
        tempCurrencyMap.put(MUR.isoCode, MUR);
        tempCurrencyMap.put(OMR.isoCode, OMR);
        tempCurrencyMap.put(RON.isoCode, RON);
        tempCurrencyMap.put(SAR.isoCode, SAR);

        // Wrapping the map means any later put or remove on CURRENCY_MAP throws
        // UnsupportedOperationException. The map stays exactly as built here.
        CURRENCY_MAP = Collections.unmodifiableMap( tempCurrencyMap );
    }

    private CurrencyEnum(int imageResourceId, String isoCode) {
        this.imageResourceId = imageResourceId;
        this.isoCode = isoCode;
    }

    /**
     * Null-tolerant accessor: getCode(EUR) gives "EUR", and getCode(null) gives an empty string
     * instead of throwing.
     */
    public static String getCode(CurrencyEnum fromCurrency) {
        if(fromCurrency != null) {
            return fromCurrency.isoCode;
        }
        return "";
    }

    /**
     * Returns 0 in all three miss cases: null code, unknown code, or a resource kind other than
     * "image". Callers cannot tell which check failed. Example: ("USD", "image") gives
     * DrawableIds.currencyUsd, while ("USD", "flag") and ("usd", "image") both give 0.
     */
    public static int getResourceId(String code, String resourceId) {
        if(code == null) {
            return 0;
        } else if (CURRENCY_MAP.containsKey(code) && IMAGE_RESOURCE_ID.equals(resourceId)) {
            return CURRENCY_MAP.get(code).imageResourceId;
        } else {
            return 0;
        }
    }
}
