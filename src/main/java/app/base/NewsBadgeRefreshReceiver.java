package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * BroadcastReceiver to handle the broadcast of downloading news data
 * and reload the news badge once the news resource was refreshed.
 */
public final class NewsBadgeRefreshReceiver extends BroadcastReceiver {

    /**
     * Also serves as the Context used to unregister, so this receiver must not outlive the host's
     * registration.
     */
    public final NewsBadgeActivity host;

    /**
     * Instantiates a new instance of {@link NewsBadgeRefreshReceiver}.
     *
     * @param host the {@link NewsBadgeActivity} to call back after
     *             handling the refresh.
     */
    public NewsBadgeRefreshReceiver(NewsBadgeActivity host) {
        this.host = host;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // One-shot receiver: it unregisters itself after the news refresh, or after any
        // not-refreshed broadcast.
        if (intent.getAction().equals("broadcast.resource.refreshed")) {
            String broadcastingResourceName = intent.getStringExtra("broadcast.refreshed.name");

            // Refresh broadcasts for other resources are ignored and leave the receiver
            // registered.
            if (broadcastingResourceName.equals(BaseApplication.getInstance().getResourceProvider().getNewsServiceUrl())) {
                this.host.loadNewsBadge();
                LocalBroadcastManager.getInstance(this.host).unregisterReceiver(this);
            }
        } else if (intent.getAction().equals("broadcast.resource.not.refreshed")) {
            // Unregisters whatever the resource name, so no later news refresh reaches this
            // receiver.
            LocalBroadcastManager.getInstance(this.host).unregisterReceiver(this);
        }
    }
}
