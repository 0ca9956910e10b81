/*
 * Reacts to a new target currency: stores the code, rebuilds the source list without it and the
 * target list without the source pick, then recomputes.
 */
package app.ui.amount;

import android.view.View;
import android.widget.AdapterView;

public final class ToCurrencySelectedListener extends NoSelectionItemListener {
    public final CurrencyCalculatorView calculator;

    public ToCurrencySelectedListener(CurrencyCalculatorView calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        calculator.selectedTo = calculator.toCodes.get(position);
        calculator.activity.setAmount(calculator.selectedTo);
        // Each rebuild is followed by refreshAdapters so the next fillCodes reads the other
        // spinner's selection from the updated list.
        calculator.fillCodes(calculator.fromCodes, calculator.toSpinner);
        calculator.refreshAdapters();
        calculator.fillCodes(calculator.toCodes, calculator.fromSpinner);
        calculator.refreshAdapters();
        calculator.recalcToAmount();
    }
}
