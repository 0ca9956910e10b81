package app.common;

import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

import app.base.BaseApplication;

/**
 * Decimal formatter class to format a decimal string with a specific number of
 * fraction digits.
 */
public abstract class DecimalFormatter {

    /**
     * This one instance is shared and mutable. formatDecimal overwrites its symbols and fraction
     * digits on each call, so readers see the last settings.
     */
    public static final DecimalFormat decimalFormat;

    static {
        final DecimalFormat df = new DecimalFormat();
        df.setMinimumIntegerDigits(1);
        df.setMinimumFractionDigits(2);
        df.setMaximumFractionDigits(2);
        df.setGroupingUsed(false);
        decimalFormat = new DecimalFormat();
        decimalFormat.setMinimumIntegerDigits(1);
        decimalFormat.setGroupingUsed(false);
    }


    /**
     * Formats the provided number with the given count of fraction digits,
     * using '.' as decimal separator.
     *
     * @param fractionDigits The count of decimal digits to include.
     * @param number The number to be formatted.
     * @return The formatted number as String.
     * @throws NumberFormatException if the number cannot be parsed.
     */
    public static String formatDecimal(final int fractionDigits, final String number) {
        final Character toReplace = '.';

        final DecimalFormat decimalFormat = DecimalFormatter.decimalFormat;
        final DecimalFormatSymbols dfs = new DecimalFormatSymbols(
            BaseApplication.getInstance().getLocale());
        // Forcing '.' makes "1.5" parse the same whatever the app locale's own separator is.
        dfs.setDecimalSeparator('.');

        decimalFormat.setDecimalFormatSymbols(dfs);
        decimalFormat.setMinimumFractionDigits(fractionDigits);
        decimalFormat.setMaximumFractionDigits(fractionDigits);

        final double doubleNumber;
        try {
            // Text without a dot goes through Double.parseDouble, so "12" becomes 12.0.
            if (number.contains(toReplace.toString())) {
                doubleNumber = decimalFormat.parse(number).doubleValue();
            } else {
                doubleNumber = Double.parseDouble(number);
            }
        } catch (final ParseException | NumberFormatException ex) {
            // Throw an exception to signal invalid numbers.
            throw new NumberFormatException(String.format(
                Locale.ENGLISH,
                "Failed to parse the provided number \"%s\" with the provided decimal separator '%c'.",
                number,
                toReplace));
        }

        // Rounds to exactly fractionDigits decimals using DecimalFormat's default HALF_EVEN mode.
        return decimalFormat.format(doubleNumber);
    }

    /**
     * Formats the number in the provided EditText with the given count of fraction
     * digits, keeping at least two decimal places.
     *
     * @param editText The EditText containing the number to be formatted.
     * @param fractionDigits The count of decimal digits to include.
     */
    public static void formatEditText(final EditText editText, final int fractionDigits) {
        final Character toReplace = '.';

        final String amountString = editText.getText().toString();
        // Empty text and a lone "." are left untouched.
        if (!TextUtils.isEmpty(amountString) && !amountString.equals(toReplace.toString())) {
            final BigDecimal updatedTransferInMillenaryValue;
            try {
                updatedTransferInMillenaryValue = new BigDecimal(
                    DecimalFormatter.formatDecimal(fractionDigits, amountString)).stripTrailingZeros();
            } catch (final NumberFormatException ex) {
                // Text that is not a plain number is left untouched.
                return;
            }
            final BigDecimal newAmount;
            // Values get at least two decimals back. For example, "5" with 3 digits becomes
            // "5.000", then 5, then "5.00", while "1.234" stays as it is.
            if (updatedTransferInMillenaryValue.scale() < 2) {
                // UNNECESSARY cannot throw here because the scale only grows.
                newAmount = updatedTransferInMillenaryValue.setScale(2, RoundingMode.UNNECESSARY);
            } else {
                newAmount = updatedTransferInMillenaryValue;
            }
            editText.setText(newAmount.toPlainString());
        }
    }

}
