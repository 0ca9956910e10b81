/*
 * Selects the tab matching the shown page; positions without a tab are ignored.
 */
package com.albedor.android.mbanking.feature.push_notifications.overview.ui

import androidx.viewpager2.widget.ViewPager2

class TabPageChangeCallback(val activity: NotificationsActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.tabLayout.getTabAt(position)?.select()
    }
}
