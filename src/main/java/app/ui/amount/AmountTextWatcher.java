/*
 * Formats an amount typed into an EditText with apostrophe digit grouping and at most two decimals
 * while the user edits it. afterTextChanged detaches the watcher and turns commas into dots.
 * Unless the text ends with a dot, it calls reformatText to strip the grouping, parse and
 * re-format the number, then adjustSelection to shift the cursor by the change in length. The
 * watcher then reattaches itself. The shared static swissFormat is cloned on each call, so
 * per-call fraction settings never stick to it.
 */
package app.ui.amount;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public abstract class AmountTextWatcher implements TextWatcher {
    public static final DecimalFormat swissFormat;

    static {
        Locale swissLocale = new Locale("de_CH");
        DecimalFormatSymbols swissSymbols = new DecimalFormatSymbols(swissLocale);
        // Grouping uses an apostrophe, so 1234567 formats as 1'234'567.
        swissSymbols.setGroupingSeparator('\'');
        swissFormat = new DecimalFormat("#,###.##", swissSymbols);
        // FLOOR cuts extra decimals instead of rounding: 12.349 formats as 12.34.
        swissFormat.setRoundingMode(RoundingMode.FLOOR);
    }

    public final EditText editText;

    public AmountTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public final void adjustSelection(int cursorPosBeforeFormatting,
                                 int lengthBeforeFormatting, int lengthAfterFormatting) {
        // moves the cursor by the change in length caused by formatting
        int cursorPosAfter = lengthAfterFormatting - lengthBeforeFormatting + cursorPosBeforeFormatting;

        // Example: typing the fourth digit of 1234 with the cursor at 4 gives 1'234, so 5 - 4 + 4
        // = 5, just after the last digit. Results past the end or below zero are clamped.
        if (cursorPosAfter >= editText.getText().length()) {
            editText.setSelection(editText.getText().length());
        } else {
            if (cursorPosAfter < 0) {
                editText.setSelection(0);
            } else {
                editText.setSelection(cursorPosAfter);
            }
        }
    }

    public final void reformatText(Editable s) throws ParseException {
        DecimalFormatSymbols symbols = swissFormat.getDecimalFormatSymbols();
        String groupSeparatorSily = String.valueOf(symbols.getGroupingSeparator());
        String plain = s.toString().replace(groupSeparatorSily, "");
        // Empty or non-numeric text throws ParseException; afterTextChanged logs it and leaves the
        // text unformatted.
        Number result = swissFormat.parse(plain);
        // decimals the user types (focused field), trailing zeros included, are kept (at most two)
        DecimalFormat format = (DecimalFormat) swissFormat.clone();
        int decimalPos = plain.indexOf(symbols.getDecimalSeparator());
        if (decimalPos >= 0 && editText.isFocused()) {
            // Example: a focused "12.50" has decimalPos 2 and length 5, so two fraction digits are
            // forced and the zero stays; unfocused, it becomes 12.5.
            format.setMinimumFractionDigits(Math.min(plain.length() - decimalPos - 1, 2));
        }
        editText.setText(format.format(result));
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // only "." is used as decimal separator, "," typed by the user is replaced
        if (s.toString().contains(",")) {
            editText.setText(s.toString().replace(",", "."));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Removing the watcher first stops the setText in reformatText from calling it again. It
        // is re-added at the end on every path, including after a parse failure.
        editText.removeTextChangedListener(this);
        if (s.toString().contains(",")) {
            s = new SpannableStringBuilder(s.toString().replace(",", "."));
        }
        // no formatting while the text ends with "."
        if (!s.toString().endsWith(".")) {
            try {
                int cursorPosBefore = editText.getText().length();
                int cursorPosInitial = editText.getSelectionStart();
                reformatText(s);
                int cursorPosAfter = editText.getText().length();
                adjustSelection(cursorPosInitial, cursorPosBefore, cursorPosAfter);
            } catch (NumberFormatException nfe) {
                Log.w("m", "Problem while parsing the number", nfe);
            } catch (ParseException pe) {
                Log.w("m", "Problem while parsing the number", pe);
            }
        }
        editText.addTextChangedListener(this);
    }
}
