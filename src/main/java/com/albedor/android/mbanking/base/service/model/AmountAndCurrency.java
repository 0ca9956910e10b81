package com.albedor.android.mbanking.base.service.model;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

import app.codec.DecimalFormats;

/**
 * An amount in a certain currency. Should always be use if amounts/currency
 * information is needed for a data model.
 *
 */
@Element
public class AmountAndCurrency implements Serializable {

    /**
     * Fallback amount used when no amount is present.
     */
    public static final String DEFAULT_AMOUNT_ZERO = "0.00";

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Stripped from formatted amounts to make them unsigned.
     */
    private static final String MINUS = "-";

    /** The amount. */
    @Attribute(required = false)
    private String amount;

    /** The amount Ui. */
    @Attribute(required = false)
    private String amountUi;

    /** The currency. */
    @Attribute(required = false)
    private String currency;

    /** The sign. */
    @Attribute(required = false)
    private String sign;

    /**
     * Non parameterized default constructor needed for serialization.
     */
    public AmountAndCurrency() {
    }

    /**
     * Instantiates a new amount and currency object with a certain amount and
     * currency.
     *
     * @param amount
     *            the amount to be set itially
     * @param currency
     *            the currency to be set initially
     */
    public AmountAndCurrency(final String amount, final String currency) {
        // amountUi and sign stay null when this constructor is used.
        this.amount = amount;
        this.currency = currency;
    }

    /**
     * @return the amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * @return the amountUi
     */
    public String getAmountUi() {
        return amountUi;
    }

    /**
     * @return the currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Convenience method accessing {@link DecimalFormats#formatAmount(String)}.
     *
     * @return the formatted amount
     */
    public String getFormattedAmount() {
        return DecimalFormats.formatAmount(amount);
    }

    /**
     * Gets an amount as String and the currency as String in a formatted way.
     * If either amount or currency is null, it will be replaced by a default
     * value.
     *
     * @param defaultCurrency
     *            the default currency which is used as fallback, if no currency
     *            is set in the accountData
     * @param amountFirst
     *            Indicates whether the currency signature is written before or
     *            after the amount in the string.
     * @return the formatted amount and currency
     */
    public String getFormattedAmountAndCurrency(final String defaultCurrency, final boolean amountFirst) {
        // amountFirst true gives "<amount> EUR" and false gives "EUR <amount>", with the amount
        // passed through formatAmount.
        final String amountToPrint = StringUtils.defaultIfBlank(amount, DEFAULT_AMOUNT_ZERO);
        final String currencyToPrint = StringUtils.defaultIfBlank(currency, defaultCurrency);
        if (amountFirst) {
            return DecimalFormats.formatAmount(amountToPrint) + " " + currencyToPrint;
        } else {
            return currencyToPrint + " " + DecimalFormats.formatAmount(amountToPrint);
        }
    }

    /**
     * Gets an amount as String and the currency as String in a formatted way.
     * If either amount or currency is null, it will be replaced by a default
     * value.
     *
     * @param defaultCurrency
     *            the default currency which is used as fallback, if no currency
     *            is set in the accountData
     * @param amountFirst
     *            Indicates whether the currency signature is written before or
     *            after the amount in the string.
     * @param suppressSign
     *            If set to true, no sign will be added to the amount.
     * @return the formatted amount and currency
     */
    public String getFormattedAmountAndCurrencyWithSign(final String defaultCurrency, final boolean amountFirst,
            final boolean suppressSign) {
        final String amountToPrint = StringUtils.defaultIfBlank(amount, DEFAULT_AMOUNT_ZERO);
        final String currencyToPrint = StringUtils.defaultString(currency, defaultCurrency);
        // The minus depends only on the amount being non-zero; the sign field is not consulted,
        // and the printed amount is unsigned. A zero such as "0.00" never gets a minus.
        // amountToPrint must parse as a double, or NumberFormatException is thrown.
        final String sign = suppressSign ? "" : ((Double.parseDouble(amountToPrint) == 0) ? "" : "-");
        if (amountFirst) {
            return sign + getFormattedUnsignedAmount(amountToPrint) + " " + currencyToPrint;
        } else {
            return currencyToPrint + " " + sign + getFormattedUnsignedAmount(amountToPrint);
        }
    }

    /**
     * Gets only the currency as String. If the currency is not set, a fallback
     * is used.
     *
     * @param defaultCurrency
     *            the fallback default currency
     * @return the formatted currency
     */
    public String getFormattedCurrency(final String defaultCurrency) {
        return StringUtils.defaultIfBlank(currency, defaultCurrency);
    }

    /**
     * Gets the formatted unsigned amount. The amount needs to be given without
     * formatting. The amount may be unsigned or signed, the sign will be
     * removed.
     *
     * @param amount
     *            the amount
     * @return the formatted unsigned amount
     */
    public String getFormattedUnsignedAmount(final String amount) {
        // Every minus in the formatted text is removed, so a negative and a positive amount of
        // equal size print alike.
        final String amountToFormat = StringUtils.isBlank(amount) ? DEFAULT_AMOUNT_ZERO : amount;
        final String formattedPrice = DecimalFormats.formatAmount(amountToFormat);
        return formattedPrice.replace(MINUS, "");
    }

    /**
     * @return the sign
     */
    public String getSign() {
        return sign;
    }

    /**
     * @param amount
     *            the amount to amount
     */
    public void setAmount(final String amount) {
        this.amount = amount;
    }

    /**
     * @param amountUi
     *            the amountUi to set
     */
    public void setAmountUi(final String amountUi) {
        this.amountUi = amountUi;
    }

    /**
     * @param currency
     *            the currency to currency
     */
    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    /**
     * @param sign
     *            the sign of the amount to set: POSITIVE or NEGATIVE
     */
    public void setSign(final String sign) {
        this.sign = sign;
    }

    /**
     * Gets the formatted amount and currency based on flexible parameters.
     *
     * @param alwaysDisplayCurrency
     *            flag to tell whether the currency is always displayed or only
     *            if the backend provides one
     * @param defaultCurrency
     *            the default currency (this is set into the AmountAndCurrency
     *            object if it was not provided by the backend)
     * @param signLeftOfAmount
     *            flag to tell whether the amount is written before the currency
     * @return the formatted amount
     */
    public String formatAmountAndCurrencyWithSign(final boolean alwaysDisplayCurrency, final String defaultCurrency,
            final boolean signLeftOfAmount) {
        String formattedAmount = getFormattedAmount();
        // Only the exact value "NEGATIVE" adds a minus; "POSITIVE", null or any other text leaves
        // the amount as formatted.
        if (getSign() != null && getSign().equals("NEGATIVE")) {
            formattedAmount = "-" + getFormattedAmount();
        }
        final String currency = getFormattedCurrency(defaultCurrency);
        if (StringUtils.isNotBlank(currency)
                && shouldShowCurrency(alwaysDisplayCurrency, defaultCurrency, signLeftOfAmount)) {
            // With signLeftOfAmount true the currency follows the amount, e.g. "-12.50 EUR";
            // otherwise it precedes it.
            if (signLeftOfAmount) {
                formattedAmount += " " + currency;
            } else {
                formattedAmount = currency + " " + formattedAmount;
            }
        }
        return formattedAmount;
    }

    /**
     * Gets the formatted amount and currency based on flexible parameters.
     *
     * @param alwaysDisplayCurrency
     *            flag to tell whether the currency is always displayed or only
     *            if the backend provides one
     * @param defaultCurrency
     *            the default currency (this is set into the AmountAndCurrency
     *            object if it was not provided by the backend)
     * @param signLeftOfAmount
     *            flag used to decide whether the currency is shown
     * @param omitPlusOnPositiveAmount
     *            flag to tell whether the amount is written before the currency
     * @return the formatted amount
     */
    public String formatAmountAndCurrency(final boolean alwaysDisplayCurrency, final String defaultCurrency,
            final boolean signLeftOfAmount, final boolean omitPlusOnPositiveAmount) {
        String currency = getFormattedCurrency(defaultCurrency);
        if (StringUtils.isNotBlank(currency)
                && shouldShowCurrency(alwaysDisplayCurrency, defaultCurrency, signLeftOfAmount)) {
            // omitPlusOnPositiveAmount is passed on as amountFirst, so it decides where the
            // currency goes.
            currency = getFormattedAmountAndCurrency(defaultCurrency, omitPlusOnPositiveAmount);
        } else {
            // Without a currency, the plain formatted amount is returned.
            currency = getFormattedAmount();
        }
        return currency;
    }

    /**
     * Gets the formatted amount and currency based on flexible parameters.
     *
     * @param alwaysDisplayCurrency
     *            flag to tell whether the currency is always displayed or only
     *            if the backend provides one
     * @param defaultCurrency
     *            the default currency (this is set into the AmountAndCurrency
     *            object if it was not provided by the backend)
     * @param signLeftOfAmount
     *            flag used to decide whether the currency is shown
     * @param omitPlusOnPositiveAmount
     *            flag to tell whether the amount is written before the currency
     * @param omitMinus
     *            indicates, if minus sign should be omitted
     * @return the formatted amount and currency
     */
    public String formatAmountAndCurrency(final boolean alwaysDisplayCurrency, final String defaultCurrency,
            final boolean signLeftOfAmount, final boolean omitPlusOnPositiveAmount, final boolean omitMinus) {
        String currency = getFormattedCurrency(defaultCurrency);
        if (StringUtils.isNotBlank(currency)
                && shouldShowCurrency(alwaysDisplayCurrency, defaultCurrency, signLeftOfAmount)) {
            // omitPlusOnPositiveAmount becomes amountFirst, and omitMinus becomes suppressSign.
            currency = getFormattedAmountAndCurrencyWithSign(defaultCurrency, omitPlusOnPositiveAmount, omitMinus);
        } else {
            currency = getFormattedAmount();
        }
        return currency;
    }

    /**
     * Should show currency.
     *
     * @param alwaysDisplayCurrency
     *            the always display currency
     * @param defaultCurrency
     *            the default currency
     * @param signLeftOfAmount
     *            the sign left of amount
     * @return true, if successful
     */
    private boolean shouldShowCurrency(final boolean alwaysDisplayCurrency, final String defaultCurrency,
            final boolean signLeftOfAmount) {
        // True whenever alwaysDisplayCurrency or signLeftOfAmount is set. Otherwise it is true
        // only when the resolved currency differs from defaultCurrency: resolved "EUR" against
        // default "CHF" gives true.
        return (alwaysDisplayCurrency || (!getFormattedCurrency(defaultCurrency).equals(defaultCurrency))
                || (alwaysDisplayCurrency || signLeftOfAmount));
    }
}
