/*
 * Two shared compiled regexes find a signed amount with two or three decimals next to a
 * three-letter uppercase code, in either order.
 */
package app.currency;

import java.util.regex.Pattern;

@SuppressWarnings("squid:S1192")
public abstract class CurrencyPatterns {

    public static final Pattern amountThenCurrencyPattern =
            Pattern.compile("(-?\\d+[\\.,]\\d{2,3})\\s*([A-Z]{3})");

    public static final Pattern currencyThenAmountPattern =
            Pattern.compile("([A-Z]{3})\\s*(-?\\d+[\\.,]\\d{2,3})");

}
