/*
 * Feeds a depot positions response back into DepotPositionsFragment. It appends the returned
 * positions, records the last entry and total count, decides whether more pages remain and redraws
 * the list. On failure it redraws with what was already loaded.
 */
package app.depots;

import androidx.fragment.app.FragmentActivity;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.assets.model.DepotPositions;

public final class DepotPositionsCallback extends ServiceCallback {

	public final DepotPositionsFragment fragment;

	public DepotPositionsCallback(DepotPositionsFragment controller, FragmentActivity baseActivity) {
		super(baseActivity);
		this.fragment = controller;
	}

	@Override
	public void onSuccess(Object result) {
		final DepotPositions depotPositions = (DepotPositions) result;

		if (depotPositions != null) {
			if (depotPositions.getDepotPositionList() != null) {
				this.fragment.positions.addAll(depotPositions.getDepotPositionList());
			}

			this.fragment.pageIndex = depotPositions.getLastEntry();
			this.fragment.totalEntries = depotPositions.getTotalEntries();
		}

		// More pages remain unless the total is known and reached: lastEntry 20 of 50 gives true,
		// 50 of 50 gives false, and a negative total always gives true.
		this.fragment.hasMore = this.fragment.totalEntries >= 0 && this.fragment.pageIndex >= this.fragment.totalEntries ? false : true;
		this.fragment.showPositions(this.fragment.positions, this.fragment.hasMore, this.fragment.title);
	}

	@Override
	public void onError(Throwable t, String message) {
		// Keeps the previous positions and hasMore, so the list shows what was loaded so far.
		this.fragment.showPositions(this.fragment.positions, this.fragment.hasMore, this.fragment.currencyCode);
	}
}
