package contovista;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.tabs.PageViewAdapter;
import app.tabs.TabContent;

/**
 * Pages of the Contovista screen: each page is the view of its tab.
 */
public final class ContovistaTabFactory extends PageViewAdapter {

    @Override
    public View createPageView(int position, ViewPager view) {
        TabContent tab = (TabContent) pageViews.get(position);
        if (tab.view == null) {
            tab.view = tab.createView();
        }
        return tab.view;
    }
}
