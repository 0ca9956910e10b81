/*
 * Reacts to a tap on a list row by enabling the wizard's forward step and applying the tapped
 * account's permissions.
 */
package app.zenrenex.leon;

import android.view.View;
import android.widget.AdapterView;

import zenrenex.leon.presenter.AccountSelectionPresenter;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    public final AccountSelectionPresenter presenter;

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Forward is enabled for any tap, including one on the header or footer, before the index
        // check runs.
        this.presenter.wizard.navigator.setForwardEnabled(true);
        this.presenter.wizard.navigator.updateMenuState();

        // Row 0 is the header. With N accounts the footer sits at row N+1, which gives benePos N,
        // and the check skips it.
        final int benePos = position - 1;
        if (benePos >= 0 && benePos < presenter.accounts.size()) {
            this.presenter.applyAccountPermission((AccountPermissions) this.presenter.accounts.get(benePos));
        }
    }
}
