/*
 * Moves the pager to the selected tab's position. Unselect and reselect do nothing, which also
 * stops the tab and page sync from looping.
 */
package com.albedor.android.mbanking.feature.push_notifications.overview.ui

import com.google.android.material.tabs.TabLayout

class TabSelectedListener(val activity: NotificationsActivity) : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.viewPager.setCurrentItem(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Do nothing
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // Do nothing
    }
}
