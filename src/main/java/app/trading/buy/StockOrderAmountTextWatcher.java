package app.trading.buy;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Listens for text changes in the field for inputting the number of shares.
 */
public final class StockOrderAmountTextWatcher implements TextWatcher {
    public final StockOrderView owner;

    public StockOrderAmountTextWatcher(StockOrderView view) {
        owner = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing to do here
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing to do here
    }

    /**
     * Any non-empty text enables Next. The value itself is not checked here, so "0" counts as
     * filled in.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Only update the 'Next' button while this page is the current one.
        if (owner.wizard.isCurrentPage(owner)) {
            if (!TextUtils.isEmpty(owner.amountField.getText())) {
                owner.wizard.navigator.setForwardEnabled(true);
            } else {
                owner.wizard.navigator.setForwardEnabled(false);
            }
        }
    }
}
