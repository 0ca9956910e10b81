package app.codec;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Map;

public abstract class DecimalFormats {

	public static final DecimalFormat amountFormat;

    /** The decimal format for standard amounts. */
    static
    {
        // The separators are set explicitly so output does not depend on the device locale:
        // 1234567.5 formats as 1'234'567.50.
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator('\'');
        // Groups of three digits, at least one integer digit and exactly two decimals, so 0.5
        // gives 0.50.
        amountFormat = new DecimalFormat("###,##0.00", symbols);
    }

    /**
     * Symbols with a comma as decimal separator; they are not used further.
     */
    static
    {
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('\'');
    }

    public static Map cache = new HashMap();

    /**
     * This method converts a String containing a value with more then 2 digits
     * after the "dot" into a String containing a value with exactly 2 digits
     * after the "dot". For example, the string "199.335" will be converted to
     * the string "199.34"
     */
    public synchronized static String formatAmount(final String value) {
        // Synchronized because amountFormat is one shared DecimalFormat. Null or empty input gives
        // "".
        if (value == null || "".equals(value)) {
            return "";
        } else {
            // Rounds half up on the BigDecimal before the double conversion. Input that is still
            // not numeric after normalizing throws NumberFormatException. For example, "1'234.5.6"
            // normalizes to "1234.5" and formats as 1'234.50.
            final BigDecimal valueBigDec = 
                new BigDecimal(normalizeAmount(value)).setScale(2, BigDecimal.ROUND_HALF_UP);
            return amountFormat.format(valueBigDec.doubleValue());
        }
    }

    /**
     * Normalize the given amount for parsing. This includes stripping ', and
     * removing everything after the second dot . If one dot remains at the
     * beginning, a 0 isinserted
     * 
     * @param originalValue
     *            the input value
     * @return the normalized value
     */
    public static String normalizeAmount(final String originalValue) {
        String value = originalValue;
        value = value.replace("'", "");
        // now trim off any invalid characters after the second occurrence
        // of the dot character
        final int iFirstDot = value.indexOf('.');
        if (iFirstDot >= 0) {
            final int iSecondDot = value.indexOf('.', iFirstDot + 1);
            // A second dot is always found after the first, so > 0 simply means found: ".99.1" is
            // cut to ".99".
            if (iSecondDot > 0) {
                value = value.substring(0, iSecondDot);
            }
            // value like ".99"
            if (iFirstDot == 0) {
                // For example, ".99" becomes "0.99". A dot after a sign, as in "-.5", is left
                // unchanged.
                value = "0" + value;
            }
        }
        return value;
    }

}
