/*
 * Static string helpers for display: letter case, joining address lines, trimming amounts,
 * grouping IBANs and handling newline escapes. Each is a standalone transform except formatIban,
 * which calls removeFormatting first, and formatAmountToFourDecimal, which reads the application
 * locale.
 */
package com.albedor.android.mbanking.base.utils.model;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;
import java.util.Locale;

import base.BaseApplication;

import org.apache.commons.lang3.StringUtils;

/**
 * Groups string related utilities class methods.
 */
public final class StringFormattingUtils {

    private static final String LOG_TAG = StringFormattingUtils.class.getName();

    /**
     * @return Returns first letter as uppercase and the rest of the string as lower case
     */
    public static String firstUpperRestLower(final String fullString) {
        // Needs a non-empty string, since substring(0, 1) on "" throws; for example "aBC" becomes
        // "Abc".
        final String firstLetter = fullString.substring(0, 1).toUpperCase(Locale.US);
        final String restOfTheLetter = fullString.substring(1).toLowerCase(Locale.US);
        return firstLetter + restOfTheLetter;
    }

    public static String formatAddressToMultipleLines(final List<String> address) {
        if (CollectionUtils.isEmpty(address)) {
            return "";
        }
        String addressLines = "";
        for (String adressLine : address) {
            // Every line gets a trailing newline, including the last: ["A", "B"] gives "A\nB\n".
            addressLines = addressLines.concat(adressLine).concat("\n");
        }
        return addressLines;
    }

    /**
     * Formats the give amount <code>string</code> to string representation with <b>maximum</b> four decimal places.
     *
     * @return Four decimal (or less) formatted amount
     */
    public static String formatAmountToFourDecimal(final String amountStr) {
        if (StringUtils.isBlank(amountStr)) {
            return "";
        }
        double amount = 0.0;
        try {
            amount = Double.parseDouble(amountStr.toString());
        } catch (Exception ex) {
            // Text that does not parse as a number is returned unchanged.
            return amountStr;
        }
        // Rounds only when there are more than four fraction digits: "1.23456" becomes "1.2346",
        // while "1.5" stays "1.5".
        if (amountStr.contains(".") && amountStr.split("\\.")[1].length() > 4) {
            Locale currentLocale = BaseApplication.getInstance().getLocale();
            if (currentLocale != null) {
                // Locales that use a comma decimal separator produce "1,2346"; the replace turns
                // it back into a dot.
                return String.format(currentLocale, "%.4f", amount).replace(",", ".");
            } else {
                return String.format("%.4f", amount).replace(",", ".");
            }
        }
        return amountStr;
    }

    public static String formatIban(final String accountIban) {
        // Spaces are removed first, then a space follows each four characters; (?!$) avoids a
        // trailing space. For example "AB12345678" becomes "AB12 3456 78".
        return StringFormattingUtils.removeFormatting(accountIban).replaceAll("(.{4})(?!$)", "$1 ");
    }

    public static String normalizeNewLine(final String newLine) {
        if (StringUtils.isNotBlank(newLine)) {
            // Turns the two-character sequence backslash-n into a real newline.
            return newLine.replace("\\n", "\n");
        }
        return "";
    }

    public static String removeFormatting(final String value) {
        return value.replaceAll(" ", "");
    }

    public static String stripNewLineWithSpace(String newLineString) {
        // The regex matches a literal backslash followed by n and replaces it with a space; real
        // newline characters are left alone.
        return newLineString.replaceAll("\\\\n", " ");
    }
}
