/*
 * Moves the pager to the page at the selected tab's position. Together with the
 * TabLayoutOnPageChangeListener that setupPager adds, this keeps tabs and pages in step both ways.
 */
package mailbox.ui;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves the pager to the selected tab.
 */
public final class PagerTabSelectionListener implements TabLayout.BaseOnTabSelectedListener {

    public final ViewPager pager;

    public PagerTabSelectionListener(ViewPager pager) {
        this.pager = pager;
    }

    /**
     * Tapping the tab already selected leaves the pager where it is.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

}
