/*
 * After every edit, copies the full text of the view's stop-limit field into
 * LimitWizardModel.limitNote and then has the view revalidate. The Editable argument is not read,
 * and the other two callbacks do nothing.
 */
package app.trading.buy;

import android.text.Editable;
import android.text.TextWatcher;

import trading.buy.wizard.LimitWizardModel;

public final class FeeTextWatcher implements TextWatcher {
    public final LimitOrderView limitView;
    
    public FeeTextWatcher(final LimitOrderView limitView) {
        this.limitView = limitView;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        ((LimitWizardModel)this.limitView.model).limitNote = this.limitView.stopLimitField.getText().toString();
        // Validation starts only after limitNote holds the new text.
        this.limitView.validateInputs();
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }
}
