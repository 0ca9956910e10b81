/*
 * Forwards choices from the balance management type dropdown to the view's listener as a Tuple,
 * and passes null when the dropdown reports no selection. The listener is read at event time and
 * must be a PaymentDetailsListener.
 */
package app.payments.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.albedor.android.mbanking.base.utils.model.Tuple;
import com.albedor.android.mbanking.feature.payments.wizard.view.BalanceManagementView;

import app.payments.callbacks.PaymentDetailsListener;

/**
 * Listens for selections in the balance management type dropdown
 */
public final class BalanceSelectionListener implements AdapterView.OnItemSelectedListener {

    public final BalanceManagementView balanceView;

    public BalanceSelectionListener(BalanceManagementView balanceView) {
        this.balanceView = balanceView;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item is fetched and cast before the listener check, so a non-Tuple item
        // fails even when no listener is set.
        Tuple balanceType = (Tuple) balanceView.typeAdapter.getItem(position);
        BalanceManagementListener listener = balanceView.listener;
        // Without a listener the selection is dropped; otherwise the cast requires a
        // PaymentDetailsListener.
        if (listener != null) {
            ((PaymentDetailsListener) listener).onAmountTypeSelected(balanceType);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        BalanceManagementListener listener = balanceView.listener;
        // Clearing the selection is reported as a null amount type so the listener can reset its
        // state.
        if (listener != null) {
            ((PaymentDetailsListener) listener).onAmountTypeSelected(null);
        }
    }

}
