/*
 * Supplies pager pages from tab contents. Each page view is created once and cached on its
 * TabContent, and it is added to the pager on every request.
 */
package trading;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.tabs.PageViewAdapter;
import app.tabs.TabContent;

public final class RatesPagerAdapter extends PageViewAdapter {

    @Override
    public View createPageView(final int i, final ViewPager viewPager) {
        final TabContent tabContent = (TabContent) pageViews.get(i);
        if (tabContent.view == null) {
            tabContent.view = tabContent.createView();
        }
        final View view = tabContent.view;
        viewPager.addView(view);
        return view;
    }
}
