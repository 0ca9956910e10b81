/*
 * Reacts to a choice in StockOrderView's exchange spinner by passing the model's valor and the
 * selected listing to showExchangeDetails. That method stores the listing in the model and
 * refreshes the rate, date and currency text.
 */
package app.trading.buy;

import app.common2.AlertDialogs;

import android.view.View;
import android.widget.AdapterView;

import com.albedor.android.mbanking.feature.trading.pending.model.StockExchangeListing;

import trading.buy.wizard.StockExchangeWizardModel;

/**
 * Listener executed upon selecting an exchange location.
 */
public final class ExchangeSelectionListener implements AdapterView.OnItemSelectedListener {

    public final StockOrderView owner;

    public ExchangeSelectionListener(StockOrderView view) {
        owner = view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.showExchangeDetails(((StockExchangeWizardModel)owner.model).valor, (StockExchangeListing) parent.getItemAtPosition(position));
        // The keyboard is hidden only when the owner's firstSelection flag is already false; the
        // flag starts out true on StockOrderView.
        if (!owner.firstSelection) {
            AlertDialogs.hideKeyboard(owner.wizard);
            owner.firstSelection = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }
}
