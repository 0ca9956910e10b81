/*
 * Tab listener for the sign-later payments screen that moves the pager to the selected tab and
 * updates signLaterEmptyView for it. Tab 0 checks signLaterOrders and tab 1 checks standingOrders.
 * A null list hides the view, and a non-empty list shows the signLaterNotice text with level 2. An
 * empty list leaves the view as it was.
 */
package payments.pending.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.albedor.android.mbanking.feature.payments.pending.controller.SignLaterPaymentsActivity;

import app.resources.StringIds;
import notifications.NotificationPages;

public final class SignLaterTabListener implements TabLayout.BaseOnTabSelectedListener {
    public final SignLaterPaymentsActivity activity;

    public SignLaterTabListener(SignLaterPaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.activity.viewPager.setCurrentItem(tab.getPosition());
        int position = tab.getPosition();

        // Positions other than 0 and 1 only move the pager.
        switch(position) {
        case 0:
            if (this.activity.signLaterOrders == null) {
                this.activity.signLaterEmptyView.setVisibility(View.GONE);
            } else if (this.activity.signLaterOrders.size() > 0) {
                NotificationPages.showNotification(this.activity.signLaterEmptyView, this.activity.getString(StringIds.signLaterNotice), 2, false, false);
            }
            break;
        case 1:
            if (this.activity.standingOrders == null) {
                this.activity.signLaterEmptyView.setVisibility(View.GONE);
            } else if (this.activity.standingOrders.size() > 0) {
                NotificationPages.showNotification(this.activity.signLaterEmptyView, this.activity.getString(StringIds.signLaterNotice), 2, false, false);
            }
            break;
        default:
            break;
        }

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
