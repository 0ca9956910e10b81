/*
 * Builds screen-reader descriptions for TextViews and rewrites strings so that digits, decimal
 * parts, hyphens and number abbreviations are read out one by one or as words. The spoken words,
 * such as the decimal separator, hyphen, label and number word, come from string resources through
 * the BaseApplication singleton. That instance must exist before the class is first used, because
 * numberWords is filled when the class loads. Blank input makes the String helpers return "" and
 * makes the view setters leave the view unchanged.
 */
package app.common;

import android.content.Context;
import android.widget.TextView;

import app.base.BaseApplication;
import app.resources.StringIds2;

import org.apache.commons.lang3.StringUtils;

public abstract class AccessibilityHelper {

    /**
     * Matched only against lowercased text, and replaced position by position with numberWords by
     * StringUtils.replaceEach, so both arrays must keep the same length and order.
     */
    public static final String[] numberPrefixes = {"no.", "n\u00b0"};

    public static final String[] numberWords = {
                    BaseApplication.getInstance().getString(StringIds2.accessibility_number),
                    BaseApplication.getInstance().getString(StringIds2.accessibility_number)};

    public static String spellDigits(final String current) {
        if (StringUtils.isNotBlank(current)) {
            final String comma = BaseApplication.getInstance().getApplicationContext()
                    .getString(StringIds2.accessibility_decimal_separator);
            // replace("", " ") puts a space before, between and after every character, so "12.5"
            // becomes " 1 2 . 5 ", and then each dot turns into the resource separator word.
            return current.replace("", " ").replaceAll("\\.", comma);
        } else {
            return "";
        }
    }

    public static void setDescriptionFromText(final TextView view) {
        if (view != null && StringUtils.isNotBlank(view.getText())) {
            // An existing non-blank description wins over the visible text, but the text still has
            // to be non-blank for anything to happen.
            final String textToRead = StringUtils.isNotBlank(view.getContentDescription())
                    ? view.getContentDescription().toString().toLowerCase()
                    : view.getText().toString().toLowerCase();
            // Lowercasing first lets "No. 5" match the "no." prefix, which gives "<number word>
            // 5".
            view.setContentDescription(StringUtils.replaceEach(textToRead.toLowerCase(), numberPrefixes, numberWords));
        }
    }

    public static void setDescriptionFromString(final TextView view, final String descriptionString) {
        if (view != null && StringUtils.isNotBlank(descriptionString)) {
            view.setContentDescription(DateUtils.formatShortDate(descriptionString));
        }
    }

    public static void setDescriptionWithPrefix(final TextView view, final boolean hasPrefix) {
        if (StringUtils.isNotBlank(view.getText())) {
            final Context context = view.getContext();
            // The result is "<prefix>, " plus the lowercased text plus " <suffix>", so text "12
            // ABC" becomes "<prefix>, 12 abc <suffix>". With hasPrefix false, the prefix and its
            // comma are dropped.
            final String prefix = hasPrefix ? context.getString(StringIds2.accessibility_prefix) + ", " : "";
            final String equivalentInCurrency = " " + context.getString(StringIds2.accessibility_suffix);
            view.setContentDescription(prefix + view.getText().toString().toLowerCase() + equivalentInCurrency);
        }
    }

    public static String expandHyphens(final String input) {
        if (StringUtils.isNotBlank(input)) {
            final String sayHyphen = BaseApplication.getInstance().getApplicationContext()
                    .getString(StringIds2.accessibility_hyphen);
            // Each hyphen becomes the spoken hyphen word followed by a space, and apostrophes are
            // removed, so "A-B's" becomes "A<hyphen word> Bs".
            return input.replace("-", sayHyphen + " ").replace("'", "");
        }
        return "";
    }

    public static void setLabelDescription(final TextView view) {
        if (view != null && StringUtils.isNotBlank(view.getText())) {
            view.setContentDescription(view.getContext().getString(StringIds2.accessibility_label) + ": "
                    + view.getText().toString().toLowerCase());
        }
    }

    public static void setSpelledDescription(final TextView view, final String description) {
        view.setContentDescription(expandHyphens(expandHyphens(description)));

    }

    public static String spellDecimals(final String rawString) {
        if (StringUtils.isNotBlank(rawString)) {
            // Splits on single spaces only. Each word that is wholly digits, dot, digits gets
            // spelled and other words pass unchanged; every word, the last one included, is
            // followed by one space.
            final String[] words = rawString.split(" ");
            final StringBuilder contentBuilder = new StringBuilder();

            for (String word : words) {
                if (word.matches("^\\d+\\.\\d+$")) {
                    word = spellDecimalsFromString(word);
                }

                contentBuilder.append(word).append(" ");
            }

            return contentBuilder.toString();
        } else {
            return "";
        }
    }

    private static String spellDecimalsFromString(final String word) {
        if (StringUtils.isNotBlank(word)) {
            final String separator = " " + BaseApplication.getInstance().getApplicationContext()
                    .getString(StringIds2.accessibility_decimal_separator) + " ";
            final String[] parts = word.split("\\.");
            if (parts.length == 2) {
                // Only the fractional digits are spaced out, so "3.14" gives "3 <separator>  1 4 "
                // and the integer part stays whole, to be read as a number.
                final String spelledDecimalPart = parts[1].replace("", " ");
                return parts[0] + separator + spelledDecimalPart;
            } else {
                // Not reached from spellDecimals, whose pattern already guarantees exactly one dot
                // with digits on both sides.
                return "";
            }
        } else {
            return "";
        }
    }
}
