/*
 * When run, marks every item in the activity's items list as read; an empty list does nothing.
 */
package news;

import com.albedor.android.mbanking.feature.news.controller.NewsActivity;
import com.albedor.android.mbanking.feature.news.model.Item;

public final class MarkItemsReadRunnable implements Runnable {
	public final NewsActivity activity;

	public MarkItemsReadRunnable(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void run() {
		for (final Item item : activity.items) {
			item.markAsRead();
		}
	}
}
