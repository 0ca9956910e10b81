package app.tabs;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Pager adapter whose pages are created on demand by subclasses.
 */
public abstract class PageViewAdapter extends PagerAdapter {
    public List pageViews;

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page is its own View, so the object returned by instantiateItem is compared by
        // identity with the view.
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    public abstract View createPageView(int position, ViewPager view);

    @Override
    public final int getCount() {
        // Zero pages until pageViews is assigned.
        if (pageViews == null)
            return 0;
        else
            return pageViews.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup view, int position) {

        View myView = createPageView(position, (ViewPager) view);
        // A page view still attached to the pager is detached before it is added again.
        if (myView.getParent() == view) {
            ((ViewPager) view).removeView(myView);
        }
        ((ViewPager) view).addView(myView);
        return myView;
    }
}
