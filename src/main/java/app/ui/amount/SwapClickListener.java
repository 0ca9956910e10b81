/*
 * Swaps the two selected codes and passes them to the activity setters. It rebuilds both code
 * lists against each other's spinner selection, reselects by code and recomputes the target
 * amount.
 */
package app.ui.amount;

import android.view.View;

public final class SwapClickListener implements View.OnClickListener {
    public final CurrencyCalculatorView calculator;

    public SwapClickListener(CurrencyCalculatorView calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onClick(View view) {
        final String tmpFrom = calculator.selectedFrom;
        calculator.selectedFrom = calculator.selectedTo;
        calculator.activity.setToCurrency(calculator.selectedFrom);
        calculator.selectedTo = tmpFrom;
        calculator.activity.setAmount(calculator.selectedTo);
        calculator.refreshAdapters();
        // The from list is rebuilt again after the to list changes, before the final reselection.
        calculator.fillCodes(calculator.fromCodes, calculator.toSpinner);
        calculator.fillCodes(calculator.toCodes, calculator.fromSpinner);
        calculator.fillCodes(calculator.fromCodes, calculator.toSpinner);
        calculator.refreshAdapters();
        calculator.recalcToAmount();
    }
}
