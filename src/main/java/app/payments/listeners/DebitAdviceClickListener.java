/*
 * Opens a wheel picker over the debit advice names when the advice field is clicked, then writes
 * the choice back into the detail text. onClick fills and preselects the panel and installs
 * onDebitAdviceChosen as its callback. The chosen name hides the optional row and, when a listener
 * exists, sets the session's matching advice as the debit advice on the listener's model.
 */
package app.payments.listeners;

import android.view.View;

import com.albedor.android.mbanking.base.service.model.AdvicePermissions;
import com.albedor.android.mbanking.feature.payments.wizard.view.PaymentWizardDetailsView;

import app.base.SessionAccessor;
import app.payments.content.AdditionalContentBase;
import keyboard.KeyboardUtils;
import wheelpicker.WheelPickerPanel;

import java.util.ArrayList;

/**
 * Listens to clicks on the debit advice dropdown
 */
public final class DebitAdviceClickListener implements View.OnClickListener {

    public final PaymentWizardDetailsView detailsView;

    public final WheelPickerPanel dropdown;

    public final ArrayList<String> items;

    public DebitAdviceClickListener(final PaymentWizardDetailsView detailsView, final WheelPickerPanel dropdown, final ArrayList<String> items) {
        this.detailsView = detailsView;
        this.dropdown = dropdown;
        this.items = items;
    }

    @Override
    public final void onClick(final View v) {
        KeyboardUtils.hideKeyboard(v);
        dropdown.setItems(items);
        dropdown.disableCycling();

        // An empty detail text preselects index 0; a text missing from items gives indexOf a
        // result of -1, which is passed on unchanged.
        if (detailsView.detailText.getText().toString().isEmpty()) {
            dropdown.selectIndex(0);
        } else {
            dropdown.selectIndex(items.indexOf(detailsView.detailText.getText().toString()));
        }

        // Each click installs a new callback bound to this listener's items; group and index are
        // ignored.
        dropdown.selectionListener = (value, group, index) -> onDebitAdviceChosen(items, value, group, index);
        dropdown.show();
    }

    public final void onDebitAdviceChosen(final ArrayList<String> items, final int value, final int group, final int index) {
        // value indexes items and must be within its range.
        detailsView.detailText.setText(items.get(value));
        detailsView.optionalRow.setVisibility(View.GONE);

        AdviceTarget listener = detailsView.listener;
        if (listener != null) {
            String adviceName = items.get(value);
            AdditionalContentBase content = (AdditionalContentBase) listener;
            // The advice is resolved by its name in the current session, and the lookup result is
            // set as the debit advice as it is.
            AdvicePermissions adviceByName = SessionAccessor.getSession().getAdviceByName(adviceName);
            content.model.setDebitAdvice(adviceByName);
        }
    }
}
