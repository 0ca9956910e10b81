/*
 * Keeps a ViewPager in step with a TabLayout: selecting a tab moves the pager to the page at the
 * same index. Unselect and reselect do nothing, so tab order must match page order.
 */
package depots.details.listeners;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPageSyncListener implements TabLayout.BaseOnTabSelectedListener {
    public final ViewPager pager;

    public TabPageSyncListener(ViewPager viewPager) {
        this.pager = viewPager;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
