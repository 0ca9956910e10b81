/*
 * Pages a tutorial. Each model in the given list gets its own TutorialPageView, built once in the
 * constructor with the shared image view and text callback. When the pager asks for a position,
 * the adapter adds the prebuilt view after binding it to its model again, and it removes the view
 * when the pager destroys that page.
 */
package app.tutorial;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.albedor.android.mbanking.feature.tutorial.TutorialActivity;
import com.albedor.android.mbanking.feature.tutorial.model.TutorialModel;

import java.util.ArrayList;
import java.util.List;

import app.tutorial4.TutorialPageView;
import app.tutorial2.TextCallback;

public final class TutorialPagerAdapter extends PagerAdapter {

    public final ImageView imageView;
    public final TextCallback callback;
    public ArrayList items;
    public final ArrayList models;

    public TutorialPagerAdapter(final TutorialActivity activity, final ImageView imageView, final TextCallback callback, final List list) {
        this.imageView = imageView;
        this.callback = callback;
        items = new ArrayList();
        models = new ArrayList();
        models.clear();
        models.addAll(list);
        // items and models have the same length and order, so one position indexes both.
        items = new ArrayList(models.size());
        for (int i = 0; i < models.size(); i++) {
            TutorialPageView tutorialPageView = new TutorialPageView(activity, this.imageView);
            tutorialPageView.bind((TutorialModel) models.get(i), callback);
            items.add(tutorialPageView);
        }
        notifyDataSetChanged();
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object page) {
        viewGroup.removeView((View) page);
    }

    @Override
    public final int getCount() {
        ArrayList arrayList = this.items;
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        TutorialPageView tutorialPageView = (TutorialPageView) items.get(position);
        // Each page is bound again whenever the pager adds it, not only at construction.
        tutorialPageView.bind((TutorialModel) models.get(position), callback);
        viewGroup.addView(tutorialPageView);
        return tutorialPageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object page) {
        // Pages are their own views, so an identity comparison is enough.
        return view == page;
    }
}
