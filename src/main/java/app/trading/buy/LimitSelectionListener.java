/*
 * Reacts to a new choice in the limit-type spinner. It stores the chosen Limit in the
 * LimitWizardModel, clears both input fields, hides the keyboard, shows or hides the limit and
 * stop-limit layouts, and revalidates.
 */
package app.trading.buy;

import android.view.View;
import android.widget.AdapterView;

import com.albedor.android.mbanking.feature.trading.pending.model.Limit;

import app.common2.AlertDialogs;
import trading.buy.wizard.LimitWizardModel;

public final class LimitSelectionListener implements AdapterView.OnItemSelectedListener {
    public final LimitOrderView limitView;
    
    public LimitSelectionListener(final LimitOrderView limitView) {
        this.limitView = limitView;
    }
    
    @Override
    public final void onItemSelected(final AdapterView adapterView, final View view, final int position, final long id) {
        // The adapter may return null for the position. A null limit, or one equal to the model's
        // current limit, changes nothing, so choosing the same entry again keeps the typed values.
        final Limit limit = (Limit)this.limitView.limitAdapter.getItem(position);
        if (limit != null && !limit.equals(((LimitWizardModel)this.limitView.model).limit)) {
            ((LimitWizardModel)this.limitView.model).limit = limit;
            // Both fields are emptied for the new limit type, including a field that is about to
            // be hidden.
            this.limitView.limitField.setText((CharSequence)"");
            this.limitView.stopLimitField.setText((CharSequence)"");
            AlertDialogs.hideKeyboard(this.limitView.wizard);
            if (limit.isLimitFieldEditable()) {
                // Each field is shown only when the chosen limit allows editing it.
                this.limitView.limitLayout.setVisibility(View.VISIBLE);
            }
            else {
                this.limitView.limitLayout.setVisibility(View.GONE);
            }
            if (limit.isStopLimitFieldEditable()) {
                this.limitView.stopLimitLayout.setVisibility(View.VISIBLE);
            }
            else {
                this.limitView.stopLimitLayout.setVisibility(View.GONE);
            }
            // Runs last, once the model holds the new limit and both fields are empty.
            this.limitView.validateInputs();
        }
    }
    
    @Override
    public final void onNothingSelected(final AdapterView adapterView) {
    }
}
