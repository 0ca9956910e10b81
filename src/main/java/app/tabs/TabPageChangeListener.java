/*
 * Pager listener that ignores scroll events and, when a page becomes selected, has the TabStrip
 * highlight the tab at that index.
 */
package app.tabs;

import androidx.viewpager.widget.ViewPager;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final TabStrip tabStrip;

    public TabPageChangeListener(TabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The page index works as a tab index because the strip adds one tab view per page.
        tabStrip.selectTab(position);
    }
}
