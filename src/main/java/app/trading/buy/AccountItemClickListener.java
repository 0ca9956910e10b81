package app.trading.buy;

import android.view.View;
import android.widget.AdapterView;

import trading.buy.wizard.AccountPermissionsWizardModel;

/**
 * A listener on account picking that sets the check mark on the picked account
 * and stores the account in the model.
 *
 */
public final class AccountItemClickListener implements AdapterView.OnItemClickListener {

	public final StockOrderAccountPicker picker;

	public AccountItemClickListener(final StockOrderAccountPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position counts the header at 0, so account n is at position n + 1 and the model reads
		// accounts at position - 1. A tap on the header selects nothing.
		if (position < 1) {
			return;
		}
		picker.setCheckedPosition(position);
		// enable the next step and update the navigator
		picker.wizard.navigator.setForwardEnabled(true);
		picker.wizard.navigator.updateMenuState();
		// saving selected account, position 0 is the header
		((AccountPermissionsWizardModel) picker.model).permissions = picker.accounts.get(position - 1);
	}
}
