/*
 * Filters typed or pasted text for a decimal amount field. Commas become dots, and the text passes
 * through DigitsKeyListener and DecimalFormats.formatAmount before being checked against dest.
 * Returning "" rejects the edit, and a SpannableStringBuilder accepts the possibly reformatted
 * text.
 */
package app.list2;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

import app.codec.DecimalFormats;

import org.apache.commons.lang3.StringUtils;

/**
 * Input filter for decimal numbers that limits the input length and the
 * number of fraction digits.
 */
public final class DecimalInputFilter extends DigitsKeyListener {
    public final int maxFractionDigits;

    // Maximum input length accepted while no decimal separator has been entered
    public final int maxLength = 9;

    public final Character decimalSeparator = '.';

    public DecimalInputFilter(int maxFractionDigits) {
        super(false, true);
        this.maxFractionDigits = maxFractionDigits;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int declen;
        // Comma and dot keys both yield the one separator counted below.
        CharSequence amountAfterConversion = source.toString().replace(',', '.');
        int dlen = dest.length();
        // The superclass drops characters it does not accept and returns null when it keeps the
        // source as is, so only a changed result goes through formatAmount.
        CharSequence amountWoGroupSeparators = super.filter(amountAfterConversion, start, end, dest, dstart, dend);
        if (amountWoGroupSeparators != null) {
            amountWoGroupSeparators = DecimalFormats.formatAmount(amountWoGroupSeparators.toString());
        }
        // A non-null result replaces the whole source range
        if (amountWoGroupSeparators != null) {
            end = amountWoGroupSeparators.length();
            amountAfterConversion = amountWoGroupSeparators;
            start = 0;
        }
        int len = end - start;
        if (len == 0) {
            return amountAfterConversion;
        }
        // With 9 or more characters and no separator in dest, only an insert holding exactly one
        // separator passes, so "123456789" takes ".5" but not "1".
        if (dlen >= this.maxLength && StringUtils.countMatches(dest.toString(), decimalSeparator.charValue()) == 0
                && StringUtils.countMatches(amountAfterConversion.toString(), decimalSeparator.charValue()) != 1) {
            return "";
        }
        if (StringUtils.countMatches(amountAfterConversion.toString(), decimalSeparator) > 1) {
            return "";
        }

        // A separator is refused while dest keeps one outside the replaced range dstart to dend.
        if ((dest.toString().substring(0, dstart) + dest.toString().substring(dend)).contains(decimalSeparator.toString()) && amountAfterConversion.toString().contains(decimalSeparator.toString())) {
            return "";
        }

        int i = 0;
        // When the cursor is after an existing separator, the fraction becomes dlen - (i+1) + len
        // digits: with dest "12.3" and max 2, inserting "4" gives 4 - 3 + 1 = 2, which is
        // accepted.
        while (i < dstart) {
            if (dest.charAt(i) == decimalSeparator) {
                declen = i + 1;
                i = (dlen - declen) + len;
                if (i <= this.maxFractionDigits) {
                    return new SpannableStringBuilder(amountAfterConversion);
                }
                return "";
            }
            i++;
        }
        i = start;
        // A new separator makes the inserted chars after it plus dest after dend the fraction: "."
        // into "1234" at 2 gives 0 + 2 = 2 digits.
        while (i < end) {
            if (amountAfterConversion.charAt(i) != decimalSeparator) {
                i++;
            } else {
                declen = i + 1;
                if ((end - declen) + (dlen - dend) > maxFractionDigits) {
                    return "";
                }
                break;
            }
        }
        return new SpannableStringBuilder(amountAfterConversion);
    }
}
