/*
 * Keeps the limit value in the wizard model in step with the limit input. After every edit it
 * copies the full text of the view's limit field, not the passed Editable, into
 * LimitWizardModel.limitValue and then has the view revalidate.
 */
package app.trading.buy;

import android.text.Editable;
import android.text.TextWatcher;

import trading.buy.wizard.LimitWizardModel;

public final class AmountTextWatcher implements TextWatcher {
    public final LimitOrderView limitView;
    
    public AmountTextWatcher(final LimitOrderView limitView) {
        this.limitView = limitView;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        ((LimitWizardModel)this.limitView.model).limitValue = this.limitView.limitField.getText().toString();
        // Runs after the model write, so the model already holds the new text when validation
        // starts.
        this.limitView.validateInputs();
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }
}
