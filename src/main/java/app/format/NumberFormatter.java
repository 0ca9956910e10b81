package app.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Holds a decimal format with grouping and up to two fraction digits.
 */
public final class NumberFormatter {
    public final DecimalFormat formatter;

    public NumberFormatter(DecimalFormatSymbols decimalFormatSymbols) {
        // The symbols come from the caller, and the pattern groups every three digits and drops
        // trailing fraction zeros, so 1234.50 prints as "1,234.5" with comma grouping.
        formatter = new DecimalFormat("#,###.##", decimalFormatSymbols);
    }
}
