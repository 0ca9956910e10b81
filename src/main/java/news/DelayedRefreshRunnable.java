/*
 * Schedules an adapter refresh one second after it runs, through a Handler bound to the calling
 * thread's Looper, which must exist.
 */
package news;

import android.os.Handler;

import com.albedor.android.mbanking.feature.news.controller.NewsActivity;

public final class DelayedRefreshRunnable implements Runnable {
	public final NewsActivity activity;

	public DelayedRefreshRunnable(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void run() {
		final Handler mHandler = new Handler();
		mHandler.postDelayed(new RefreshAdapterRunnable(this), 1000);
	}
}
