/*
 * Swaps the maximum-length filter of an amount field on focus changes: 9 characters while the user
 * types in it, 18 while it only receives computed results. setFilters replaces any filters the
 * field had.
 */
package app.ui.amount;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

public final class FocusFilterListener implements View.OnFocusChangeListener {
    public final CurrencyCalculatorView calculator;

    public FocusFilterListener(CurrencyCalculatorView calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        int length = focused ? 9 : 18;
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        ((EditText) view).setFilters(filters);
    }
}
