/*
 * Ends a news refresh on screen: it shows the empty view only when there are no items, hides the
 * progress view and stops the refresh indicator.
 */
package news;

import android.view.View;

import com.albedor.android.mbanking.feature.news.controller.NewsActivity;

import app.resources.ViewIds;

public final class NewsUpdateRunnable implements Runnable {
	public final NewsActivity activity;

	public NewsUpdateRunnable(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void run() {
		if (activity.items.isEmpty()) {
			activity.emptyView.setVisibility(View.VISIBLE);
		}

		activity.setViewVisibility(false, ViewIds.newsProgress);

		activity.getRefreshIndicator().setRefreshing(false);
	}
}
