/*
 * When run, hides the activity's loading view and toolbar progress. BaseRatesActivity passes it to
 * its failure receiver.
 */
package trading;

import app.resources.ViewIds;

public final class RefreshRunnable implements Runnable {
	public final BaseRatesActivity activity;

	public RefreshRunnable(final BaseRatesActivity baseRatesActivity) {
		super();
		this.activity = baseRatesActivity;
	}

	@Override
	public void run() {
		activity.setViewVisibility(false, ViewIds.loadingView);
		activity.getToolbarDelegate().setProgressVisible(false);
	}
}
