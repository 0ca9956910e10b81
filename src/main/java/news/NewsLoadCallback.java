/*
 * Receives the result of the asynchronous news load. Success stores the RSS news on the activity
 * and failure clears it to null; both cases then call refreshNewsList.
 */
package news;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.mbanking.feature.news.controller.NewsActivity;
import com.albedor.android.mbanking.feature.news.model.AbstractRssNews;

public final class NewsLoadCallback implements FutureCallback {
	public final NewsActivity activity;
	
	public NewsLoadCallback(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Throwable throwable) {
		activity.rssNews = null;
		activity.refreshNewsList();
	}

	@Override
	public final void onSuccess(Object result) {
		AbstractRssNews rssNews = (AbstractRssNews) result;
		activity.rssNews = rssNews;
		activity.refreshNewsList();
	}
}
