/*
 * Watches the converted amount field. It scales the field's text size with its length, like
 * AmountWatcher, and recomputes the source amount when the user edits this field.
 */
package app.ui.amount;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

public final class ConvertedAmountWatcher extends AmountTextWatcherBase {
    public final CurrencyCalculatorView calculator;

    public ConvertedAmountWatcher(CurrencyCalculatorView calculator, EditText editText) {
        super(editText);
        this.calculator = calculator;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        final int length = editable.length();
        final TextView toAmount = calculator.toAmount;
        if (length > 9) {
            // Same sizing as the source field: 30 up to 9 characters, then e.g. 11 characters give
            // 30 - 60/9 = 24, never below 17.
            final int textSize = Math.max(30 - (30 * (length - 9)) / 9, 17);
            toAmount.setTextSize(textSize);
        } else {
            toAmount.setTextSize(30);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // The focus check keeps the value written by recalcToAmount from triggering
        // recalcFromAmount in return.
        if (calculator.toAmount.isFocused()) {
            calculator.recalcFromAmount();
        }
    }
}
