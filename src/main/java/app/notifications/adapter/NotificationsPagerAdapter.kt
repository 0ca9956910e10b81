/*
 * Supplies the pages of the ViewPager2 in NotificationsActivity: position 0 builds
 * PushNotificationsFragment and any other position builds NotificationTopicsFragment. The page
 * count comes from the constructor, so with pageCount 1 only the push page exists.
 */
package app.notifications.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.albedor.android.mbanking.feature.push_notifications.overview.ui.NotificationTopicsFragment
import com.albedor.android.mbanking.feature.push_notifications.overview.ui.NotificationsActivity
import com.albedor.android.mbanking.feature.push_notifications.overview.ui.PushNotificationsFragment

class NotificationsPagerAdapter(
    fa: NotificationsActivity,
    private val pageCount: Int,
) : FragmentStateAdapter(fa) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> PushNotificationsFragment()
            else -> NotificationTopicsFragment()
        }
    }

    override fun getItemCount(): Int = pageCount
}
