/*
 * Keeps the activity's pager in step with its tab strip. Selecting a tab moves the view pager to
 * that tab's position, while unselecting and reselecting do nothing.
 */
package visa.payments;

import com.google.android.material.tabs.TabLayout;
import com.albedor.android.mbanking.feature.payments.visieren.view.VisaPaymentsActivity;

public final class VisaTabListener implements TabLayout.BaseOnTabSelectedListener {

    public final VisaPaymentsActivity activity;

    public VisaTabListener(VisaPaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used directly as the pager page index.
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // Left empty
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Left empty
    }
}
