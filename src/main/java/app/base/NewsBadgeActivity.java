package app.base;

import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.errors.ErrorHandler;

import com.albedor.android.girders.offline.exception.OfflineResourceNotFound;
import com.albedor.android.mbanking.base.exception_handling.model.OfflineResourcesException;
import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.PublicController;
import com.albedor.android.mbanking.feature.news.model.RssNews;

/**
 * An abstract class which encapsulates the logic of loading the news
 * and set the badge according to the result.
 * <p>
 * An activity can extend this class to provide the functionality
 * of loading the {@link RssNews} when the flow of the activity is ready.
 * </p>
 */
public abstract class NewsBadgeActivity extends ToolbarActivity {

    public NewsBadgeRefreshReceiver newsReceiver = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFlowReady() {

        // With news disabled, no receiver is registered and no badge is loaded.
        boolean newsIsEnabled = BaseApplication.getInstance().getConfig().getConfig(Feature.news.name()).getBoolean("enabled");
        if (!newsIsEnabled) {
            return;
        }

        // Registered before the load starts, so a refresh broadcast triggered by that load reaches
        // the receiver.
        newsReceiver = new NewsBadgeRefreshReceiver(this);
        IntentFilter intentFilter = new IntentFilter("broadcast.resource.refreshed");
        intentFilter.addAction("broadcast.resource.not.refreshed");
        LocalBroadcastManager.getInstance(this).registerReceiver(newsReceiver, intentFilter);

        loadNewsBadge();
    }

    /**
     * Loads the news resource and updates the news badge with the result.
     */
    public final void loadNewsBadge() {
        PublicController publicController = null;

        // A missing offline resource is reported with the first flag false. Any other runtime
        // failure is reported with it true. Neither one propagates to the caller.
        try {
            publicController = BaseApplication.getInstance().getServiceConfig().getPublicController();
            publicController.dispatchRequest(this, BaseApplication.getInstance().getResourceProvider().getNewsServiceUrl(),
                    publicController.httpClient, RssNews.class).addCallback(new NewsBadgeCallback());
        } catch (OfflineResourceNotFound e1) {
            ErrorHandler.handleOfflineException(new OfflineResourcesException(false, "Error while loading data for the news badge", this, e1));
        } catch (RuntimeException e2) {
            ErrorHandler.handleOfflineException(new OfflineResourcesException(true, "Error while loading data for the news badge", this, e2));
        }
    }
}
