/*
 * Keeps the bookings view pager in step with the tab strip. Selecting a tab moves the pager to
 * that tab's position, while reselecting or leaving a tab does nothing.
 */
package bookings;

import com.google.android.material.tabs.TabLayout;
import com.albedor.android.mbanking.feature.assets.bookings.view.AccountBookingsActivity;

public final class BookingsTabListener implements TabLayout.BaseOnTabSelectedListener {
    public final AccountBookingsActivity activity;

    public BookingsTabListener(final AccountBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // The tab position is used directly as the pager index, so tab order must match page
        // order.
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
        // Do nothing
    }
}
