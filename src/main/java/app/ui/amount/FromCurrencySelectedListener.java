/*
 * Reacts to a new source currency: stores the code, rebuilds the target list without it and the
 * source list without the target pick, then recomputes.
 */
package app.ui.amount;

import android.view.View;
import android.widget.AdapterView;

public final class FromCurrencySelectedListener extends NoSelectionItemListener {
    public final CurrencyCalculatorView calculator;

    public FromCurrencySelectedListener(CurrencyCalculatorView calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        calculator.selectedFrom = calculator.fromCodes.get(position);
        calculator.activity.setToCurrency(calculator.selectedFrom);
        // Each rebuild is followed by refreshAdapters so the next fillCodes reads the other
        // spinner's selection from the updated list.
        calculator.fillCodes(calculator.toCodes, calculator.fromSpinner);
        calculator.refreshAdapters();
        calculator.fillCodes(calculator.fromCodes, calculator.toSpinner);
        calculator.refreshAdapters();
        calculator.recalcToAmount();
    }
}
