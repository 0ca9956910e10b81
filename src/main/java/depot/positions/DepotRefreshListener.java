/*
 * Handles a pull-to-refresh on the positions page: when the fragment has a controller, it turns
 * the spinner on and asks the controller's activity to load depot positions, otherwise it does
 * nothing.
 */
package depot.positions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class DepotRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DepotPositionsFragment fragment;

    public DepotRefreshListener(DepotPositionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        DepotPositionsFragment positionsFragment = this.fragment;
        if (positionsFragment.controller != null) {
            positionsFragment.refreshLayout.setRefreshing(true);
            this.fragment.controller.activity.getDepotPositions();
        }
    }
}
