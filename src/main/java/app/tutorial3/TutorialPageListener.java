/*
 * Swaps the tutorial's page indicator and dismiss button as pages change. Reaching the last page
 * fades the indicator out and the button in; stepping back from it to the next-to-last page
 * reverses that.
 */
package app.tutorial3;

import app.common.ViewAnimations;

import androidx.viewpager.widget.ViewPager;

import com.albedor.android.mbanking.feature.tutorial.TutorialActivity;

public final class TutorialPageListener implements ViewPager.OnPageChangeListener {

	public final TutorialActivity activity;

	public TutorialPageListener(TutorialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageSelected(int position) {
		int lastPage = activity.pagerAdapter.getCount() - 1;
		int prevPage = activity.pagerAdapter.getCount() - 2;


		if (position == lastPage) {
			ViewAnimations.fadeOut(activity.indicatorView, 200);
			ViewAnimations.fadeIn(activity.dismissButton, 200, 200);
		} else if (activity.currentPage == lastPage && position == prevPage)  {
            ViewAnimations.fadeOut(activity.dismissButton, 200);
			ViewAnimations.fadeIn(activity.indicatorView, 200, 200);
		}

		activity.indicatorView.setActive(position);
		activity.currentPage = position;
	}
}
