/*
 * Turns depot position and percentage strings into display text, and picks one of two caller-given
 * drawable ids by sign. formatStockPosition uses the position's formatted stock: percentaged
 * positions get a currency prefix, and numeric values get the suffix appended. formatPercentage
 * adds a plus sign and a percent sign. All methods are static and keep no state.
 */
package app.assets.format;

import app.common.DecimalFormatter;

import android.text.TextUtils;

import com.albedor.android.mbanking.feature.assets.model.DepotPosition;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import app.codec.DecimalFormats;
import org.apache.commons.lang3.math.NumberUtils;

import org.apache.commons.lang3.StringUtils;

public abstract class StockFormatter {

    /**
     * Returns an empty string when the stock fails the StringUtils.isBlank check. Percentaged items get a
     * currency prefix instead of the suffix.
     */
    public static String formatStockPosition(DepotPosition item, String suffix) {
        // The blank test is on getStock, but the output is built from getFormatedStock, so a blank
        // raw stock gives empty text whatever the formatted value is.
        if (StringUtils.isBlank(item.getStock())) {
            return "";
        }

        // Percentaged positions ignore the suffix: the market currency code, a space, then the
        // amount run through DecimalFormats.formatAmount.
        if (item.getPercentaged()) {
            return item.getMarketCurrency() + " " + DecimalFormats.formatAmount(item.getFormatedStock());
        }
        String formatedStock = item.getFormatedStock();
        DecimalFormat defaultFormat = DecimalFormatter.decimalFormat;
        // test if its a number
        if (NumberUtils.isNumber(formatedStock)) {
            // set the thousands and decimals separators
            DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
            symbols.setGroupingSeparator('\'');
            symbols.setDecimalSeparator('.');
            format.setDecimalFormatSymbols(symbols);
            // Only numeric text gets the suffix, so "1500" with suffix "pcs" gives "1500 pcs",
            // while text such as "n/a" is returned unchanged.
            formatedStock = (!TextUtils.isEmpty(formatedStock) ? formatedStock : "") + " " + suffix;
        }

        return formatedStock;
    }

    public static String formatPercentage(String formatablePercentage) {
        if (StringUtils.isBlank(formatablePercentage)) return "";
        // Values above zero gain a plus sign: "2.5" gives "+2.5%", "0" gives "0%" and "-1.2" gives
        // "-1.2%". Non-numeric text makes Float.parseFloat throw NumberFormatException.
        if (Float.parseFloat(formatablePercentage) > 0) {
            return "+" + formatablePercentage + "%";
        } else {
            return formatablePercentage + "%";
        }
    }

    /**
     * Blank input and zero both pick the positive id; only a value below zero picks the negative
     * one.
     */
    public static int chooseByNegativeSign(String percentage, int negativeDrawableId, int positiveDrawableId) {
        if (StringUtils.isBlank(percentage)) {
            return positiveDrawableId;
        }

        // Everything except digits, minus signs and dots is dropped first, so "-3.4 %" parses as
        // -3.4 and "1'200.5%" as 1200.5.
        float value = Float.parseFloat(percentage.replaceAll("[^\\d-.]", ""));
        if (value < 0) {
            return negativeDrawableId;
        } else {
            return positiveDrawableId;
        }
    }
}
