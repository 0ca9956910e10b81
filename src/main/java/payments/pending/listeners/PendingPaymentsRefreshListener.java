/*
 * Swipe-to-refresh handler for the sign-later payments screen. It shows the refresh spinner,
 * records the pager's current page in currentTab, and reloads data for that page.
 */
package payments.pending.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albedor.android.mbanking.feature.payments.pending.controller.SignLaterPaymentsActivity;

public final class PendingPaymentsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SignLaterPaymentsActivity activity;

    public PendingPaymentsRefreshListener(SignLaterPaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.refreshLayout.setRefreshing(true);
        this.activity.currentTab = this.activity.viewPager.getCurrentItem();
        // Page 0 calls loadData(true, false, true); any other page swaps the first two flags, so
        // page 1 gives loadData(false, true, true).
        if (this.activity.currentTab == 0) {
            this.activity.loadData(true, false, true);
        } else {
            this.activity.loadData(false, true, true);
        }
    }
}
