package app.trading.buy;

import android.view.View;
import android.widget.AdapterView;

import com.albedor.android.mbanking.feature.trading.security.buy.controller.SecurityBuyWizard;

import trading.buy.wizard.DepotPermissionsWizardModel;

/**
 * Picking a depot checks it, enables Next and moves on straight away.
 */
public final class DepotItemClickListener implements AdapterView.OnItemClickListener {
    public final DepotSelectionPresenter presenter;
    
    public DepotItemClickListener(final DepotSelectionPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        // The list position is used as-is for the checkmark, but it is shifted by one for
        // depotPermissionsList. A tap on the header row selects nothing.
        if (position < 1) {
            return;
        }
        this.presenter.setCheckedPosition(position);
        ((SecurityBuyWizard)this.presenter.wizard).navigator.setForwardEnabled(true);
        ((SecurityBuyWizard)this.presenter.wizard).goToNextPage();
        // position 0 is the header item
        ((DepotPermissionsWizardModel)this.presenter.model).permissions = this.presenter.depotPermissionsList.get(position - 1);
    }
}
