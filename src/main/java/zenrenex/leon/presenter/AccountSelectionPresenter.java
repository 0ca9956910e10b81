/*
 * Account-selection page of the e-bill wizard. bindView ticks each adapter item whose account has
 * e-bill in use. applyAccountPermission records one changed permission in the model and stores
 * whether any item is still ticked. It then enables confirmButton only when the model reports
 * itself valid.
 */
package zenrenex.leon.presenter;

import android.widget.Button;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.feature.payments.zenrenex.leon.controller.LeonZenreNexWizard;
import com.albedor.android.mbanking.feature.payments.zenrenex.leon.model.LeonZenrenexAccountSelectionModel;

import app.model.Item2;
import app.model.SelectableItem;
import app.zenrenex.leon.AccountSelectionView;

public final class AccountSelectionPresenter extends AccountSelectionView {
    /**
     * Must be assigned before applyAccountPermission runs, since that method dereferences it.
     */
    public Button confirmButton;

    public AccountSelectionPresenter(LeonZenreNexWizard wizard, LeonZenrenexAccountSelectionModel model) {
        super(wizard, model);
    }

    @Override
    public final void bindView() {
        // the adapter's first item is not an account, so account i is shown at i + 1
        for (int i = 0; i < this.accounts.size(); i++) {
            AccountPermissions ac = (AccountPermissions) this.accounts.get(i);
            boolean enabled = ac.isUseEbill();
            Item2 item = (Item2) this.adapter.items.get(i + 1);
            if (item instanceof SelectableItem) {
                ((SelectableItem) item).setChecked(enabled);
            }
            // Runs once per account inside the loop, and not at all when accounts is empty.
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void applyAccountPermission(AccountPermissions accountPermissions) {
        boolean atLeastOneItemSelected = false;
        for (Object entry : this.adapter.items) {
            Item2 item = (Item2) entry;
            if (item instanceof SelectableItem) {
                // The flag is overwritten for each selectable item, so it ends true only through
                // the break at the first ticked one; with no ticked item it stays false.
                atLeastOneItemSelected = ((SelectableItem) item).isChecked();
                if (atLeastOneItemSelected) {
                    break;
                }
            }
        }
        LeonZenrenexAccountSelectionModel leonZenrenexAccountSelectionModel = ((LeonZenrenexAccountSelectionModel) this.model);
        leonZenrenexAccountSelectionModel.updateAccountPermission(accountPermissions);
        ((LeonZenrenexAccountSelectionModel) this.model).setAnyAccountSelected(atLeastOneItemSelected);
        this.confirmButton.setEnabled(((LeonZenrenexAccountSelectionModel) this.model).isValid());
    }
}
