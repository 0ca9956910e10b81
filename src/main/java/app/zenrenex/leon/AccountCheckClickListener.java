/*
 * Handles a tap on a checkable account row: it flips the item's checked state, shows that state on
 * the row's checkbox and passes the matching account to the presenter.
 */
package app.zenrenex.leon;

import android.view.View;
import android.widget.CheckBox;

import app.model.SelectableItem;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class AccountCheckClickListener implements View.OnClickListener {
    public final AccountListAdapter adapter;
    public final SelectableItem checkable;
    public final CheckBox checkBox;
    public final int position;

    @Override
    public final void onClick(final View clickView) {
        // The model is flipped first and then copied to the checkbox, so the two agree.
        checkable.setChecked(!checkable.isChecked());
        checkBox.setChecked(checkable.isChecked());

        final var callback = adapter.callback;
        final var position = this.position;
        final var checked = checkable.isChecked();
        // The list has one header row first, so row 3 maps to account index 2. The permissions
        // list is read with the unshifted row number.
        final var accountPos = position - AccountListAdapter.ACC_ACCS_SIZE_DIF;
        if (accountPos < callback.presenter.accounts.size() &&
                position <= callback.permissions.size()) {
            final var checkable = (SelectableItem) callback.permissions.get(position);
            checkable.setChecked(checked);
            final var norderedPos = position - AccountListAdapter.ACC_ACCS_SIZE_DIF;
            callback.presenter.applyAccountPermission((AccountPermissions) callback.presenter.accounts.get(norderedPos));
        }
    }
}
