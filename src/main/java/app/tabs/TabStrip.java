/*
 * Builds one tab text view per TabContent in the activity's tab container and keeps these tabs in
 * step with a ViewPager. The same tabs list feeds the pager adapter, so tab i and page i match. A
 * tab click and a pager page change both end in highlightTab, which moves the pager and restyles
 * every tab. The first tab starts out styled as selected.
 */
package app.tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import app.base.BaseActivity2;
import app.common.AccessibilityHelper;
import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.ViewIds;

public class TabStrip {
    public final ViewPager pager;
    public final ViewGroup container;
    public final BaseActivity2 activity;
    public final List tabs;
    public final LayoutInflater inflater;
    public final TabClickListener tabClickListener;

    public TabStrip(BaseActivity2 activity, ViewPager pager, PageViewAdapter pageAdapter, List tabs) {
        this.tabClickListener = new TabClickListener(this);
        this.activity = activity;
        this.pager = pager;
        this.tabs = tabs;
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        this.container = activity.findViewById(ViewIds.tabContainer);

        // Clearing the container first means that building the strip again for the same container
        // does not duplicate its tabs.
        container.removeAllViews();
        for (int i = 0; i < this.tabs.size(); i++) {
            TabContent tab = (TabContent) this.tabs.get(i);
            View tabItem = inflater.inflate(StringIds.tabItem, container, false);
            TextView tabText = tabItem.findViewById(ViewIds.tabText);
            tabText.setText(tab.title);

            // Unselected tabs get no background here, so they keep the inflated one until
            // highlightTab first runs.
            boolean isSelected = i == 0;
            if (isSelected) {
                tabText.setBackgroundResource(DrawableIds.tabSelected);
                tabText.setTextColor(ContextCompat.getColor(this.activity, ColorRes.tabTextSelected));
                AccessibilityHelper.setDescriptionWithPrefix(tabText, true);
            } else {
                tabText.setTextColor(ContextCompat.getColor(this.activity, ColorRes.tabTextUnselected));
                AccessibilityHelper.setDescriptionWithPrefix(tabText, false);
            }
            tabText.setOnClickListener(tabClickListener);
            container.addView(tabItem);
        }

        // The list itself is shared with the adapter, so the adapter's page count equals the tab
        // count.
        pageAdapter.pageViews = this.tabs;
        // The listener is registered before the adapter is set, so the pager reports page
        // selections back to this strip.
        this.pager.addOnPageChangeListener(new TabPageChangeListener(this));
        this.pager.setAdapter(pageAdapter);
    }

    public void selectTab(int position) {
        // Position must be an existing child index, because getChildAt returns null otherwise.
        View item = container.getChildAt(position);
        TextView tabText = item.findViewById(ViewIds.tabText);
        highlightTab(tabText);
    }

    public final void highlightTab(TextView selectedTabText) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View item = container.getChildAt(i);
            TextView tabText = item.findViewById(ViewIds.tabText);
            // Tabs are matched by identity. For example, clicking the second of three tabs sets
            // pager item 1 and styles the other two as unselected.
            if (tabText == selectedTabText) {
                pager.setCurrentItem(i);
                tabText.setBackgroundResource(DrawableIds.tabSelected);
                tabText.setTextColor(ContextCompat.getColor(activity, ColorRes.tabTextSelected));
                AccessibilityHelper.setDescriptionWithPrefix(tabText, true);
            } else {
                tabText.setBackgroundResource(DrawableIds.tabUnselected);
                tabText.setTextColor(ContextCompat.getColor(activity, ColorRes.tabTextUnselected));
                AccessibilityHelper.setDescriptionWithPrefix(tabText, false);
            }
            // Each tab is redrawn after its style changes.
            tabText.invalidate();
        }
    }
}
