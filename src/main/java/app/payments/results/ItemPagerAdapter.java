/*
 * Backs a ViewPager with a list of WizardPage objects. Each page's view is created on the first
 * instantiateItem call and cached on the page, so later calls reuse it. Because getItemPosition
 * returns POSITION_NONE, every notifyDataSetChanged makes the pager drop and re-instantiate all
 * pages. The first time page 0 is shown, a PageRefreshRunnable is posted to its view.
 */
package app.payments.results;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class ItemPagerAdapter extends PagerAdapter {

    public final ArrayList items;
    public boolean firstShown = false;

    public ItemPagerAdapter(ArrayList items) {
        this.items = items;
    }

    public final boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object instantiateItem(ViewGroup container, int position) {

        final WizardPage page = (WizardPage) items.get(position);

        // The cached view is added back to the container; destroyItem must have removed it first,
        // or addView fails because the view already has a parent.
        if (page.view == null) {
            page.view = page.createView(container);
        }

        View result = page.view;
        container.addView(result);
        // Posted only once, for the first page
        if (position == 0 && !firstShown) {
            firstShown = true;
            result.post(new PageRefreshRunnable(page));

        }

        return result;

    }

    public final int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }


}
