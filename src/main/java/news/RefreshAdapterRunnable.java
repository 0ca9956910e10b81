/*
 * Tells the adapter its data changed, then hides the empty view if the activity has one, whatever
 * the item count.
 */
package news;

import android.view.View;

public final class RefreshAdapterRunnable implements Runnable {
	public final DelayedRefreshRunnable owner;

	public RefreshAdapterRunnable(DelayedRefreshRunnable owner) {
		this.owner = owner;
	}

	@Override
    public final void run() {
		owner.activity.adapter.notifyDataSetChanged();

		if (owner.activity.emptyView != null) {
			owner.activity.emptyView.setVisibility(View.GONE);
		}
	}
}
