/*
 * Watches the source amount field of the currency calculator. After each edit it shrinks the
 * field's text so longer numbers fit. It passes the new text to the activity and, while the user
 * is typing in this field, recomputes the converted amount.
 */
package app.ui.amount;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import com.albedor.android.mbanking.feature.trading.currency_calculator.controller.CurrencyCalculatorActivity;

public final class AmountWatcher extends AmountTextWatcherBase {
    public final CurrencyCalculatorView calculator;
    public final CurrencyCalculatorActivity activity;

    public AmountWatcher(CurrencyCalculatorView calculator, EditText editText, CurrencyCalculatorActivity activity) {
        super(editText);
        this.calculator = calculator;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        final int length = editable.length();
        final TextView fromAmount = calculator.fromAmount;
        if (length > 9) {
            // Beyond 9 characters the size drops by 30/9 per extra character in integer math, e.g.
            // 12 characters give 30 - 90/9 = 20; from 13 characters on it stays at the floor of
            // 17.
            final int textSize = Math.max(30 - (30 * (length - 9)) / 9, 17);
            fromAmount.setTextSize(textSize);
        } else {
            fromAmount.setTextSize(30);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // The raw text is passed to activity.setFromCurrency on every change, whether or not the
        // field has focus.
        activity.setFromCurrency(calculator.fromAmount.getText().toString());
        // Only the focused field drives recalculation: recalcFromAmount writes this field while
        // toAmount has focus, so this check stops the two watchers from triggering each other.
        if (calculator.fromAmount.isFocused()) {
            calculator.recalcToAmount();
        }
    }
}
