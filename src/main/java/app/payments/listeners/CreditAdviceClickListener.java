/*
 * Opens a wheel picker over the credit advice names when the advice field is clicked, then writes
 * the chosen name back. onClick loads the items, preselects the current entry, and installs
 * onCreditAdviceChosen as the panel's selection callback. That method sets the instruction text,
 * hides the optional row and, when the details view has a listener, stores the session's advice of
 * that name on the listener's model.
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
 * Listens to clicks on the credit advice dropdown
 */
public final class CreditAdviceClickListener implements View.OnClickListener {

    public final PaymentWizardDetailsView detailsView;

    public final WheelPickerPanel dropdown;

    public final ArrayList<String> items;

    public CreditAdviceClickListener(final PaymentWizardDetailsView detailsView, final WheelPickerPanel dropdown, final ArrayList<String> items) {
        this.detailsView = detailsView;
        this.dropdown = dropdown;
        this.items = items;
    }

    @Override
    public final void onClick(final View v) {
        KeyboardUtils.hideKeyboard(v);

        dropdown.setItems(items);
        dropdown.disableCycling();

        // An empty field preselects the first name; text that is not in the list makes indexOf
        // return -1, and that value is passed to the panel as it is.
        if (detailsView.instructionsText.getText().toString().isEmpty()) {
            dropdown.selectIndex(0);
        } else {
            dropdown.selectIndex(items.indexOf(detailsView.instructionsText.getText().toString()));
        }

        // The callback is replaced on every click, and only the value argument is used, as an
        // index into items.
        dropdown.selectionListener =
                (value, group, index) -> onCreditAdviceChosen(items, value, group, index);
        dropdown.show();
    }

    public final void onCreditAdviceChosen(final ArrayList<String> items, final int value, final int group, final int index) {
        // value must be a valid index into items, or get throws IndexOutOfBoundsException.
        detailsView.instructionsText.setText(items.get(value));
        detailsView.optionalRow.setVisibility(View.GONE);

        AdviceTarget listener = detailsView.listener;
        if (listener != null) {
            String adviceName = items.get(value);
            AdditionalContentBase content = (AdditionalContentBase) listener;
            // The advice is looked up by its display name in the current session, and whatever
            // that lookup returns is set on the model.
            AdvicePermissions adviceByName = SessionAccessor.getSession().getAdviceByName(adviceName);
            content.model.setCreditAdvice(adviceByName);
        }
    }
}
