/*
 * Keeps a ViewPager in step with a TabLayout: selecting a tab moves the pager to the page at that
 * tab's position, while reselecting and unselecting do nothing.
 */
package ui;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerListener implements TabLayout.BaseOnTabSelectedListener {
  public final ViewPager pager;
  public TabPagerListener(ViewPager pager) {
    this.pager = pager;
  }
  @Override public final void onTabReselected(TabLayout.Tab tab) {}
  @Override public final void onTabSelected(TabLayout.Tab tab) {
    pager.setCurrentItem(tab.getPosition());
  }
  @Override public final void onTabUnselected(TabLayout.Tab tab) {}
}
