/*
 * Reacts to resource broadcasts for a rates screen. A refreshed broadcast reloads the data when
 * the named resource matches the screen's, a not-refreshed broadcast hides the loading indicators,
 * and any other action is ignored.
 */
package trading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.base.BaseApplication;
import app.resources.ViewIds;

public final class ResourceReceiver extends BroadcastReceiver {
	public final BaseRatesActivity activity;

	public ResourceReceiver(final BaseRatesActivity baseRatesActivity) {
		super();
		this.activity = baseRatesActivity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		int defaultValue = BaseRatesActivity.DEFAULT_VALUE;
		intent.getAction();
		intent.getStringExtra("broadcast.refreshed.name");
		// equals is called on the action, so each intent must carry an action, and a refreshed
		// intent must also carry the name extra.
		if (intent.getAction().equals("broadcast.resource.refreshed")) {
			// Reload only when the refreshed resource is the one this screen shows.
			if (intent.getStringExtra("broadcast.refreshed.name").equals(this.activity.getResourceName(BaseApplication.getInstance().getResourceProvider()))) {
				this.activity.loadData();
			}
			return;
		}
		if (intent.getAction().equals("broadcast.resource.not.refreshed")) {
			this.activity.setViewVisibility(false, ViewIds.loadingView);
			this.activity.getToolbarDelegate().setProgressVisible(false);
			return;
		}
		intent.getAction();
	}
}
