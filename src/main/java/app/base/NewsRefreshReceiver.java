/*
 * Reacts to resource refresh broadcasts for the news screen by comparing the refreshed resource
 * name with the custom URLs, news and corporate image addresses from the resource provider. A news
 * refresh reloads the list and stops both loading indicators, a corporate image refresh reloads
 * the image, and a not-refreshed broadcast only stops the indicators.
 */
package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.resources.ViewIds;

import com.albedor.android.mbanking.base.model.CustomUrls;
import com.albedor.android.mbanking.base.service.controller.PublicController;
import com.albedor.android.mbanking.feature.news.controller.NewsActivity;

/**
 * Broadcast receiver which is used for resource fetching checking.
 *
 */
public final class NewsRefreshReceiver extends BroadcastReceiver {

    public final NewsActivity activity;

    public NewsRefreshReceiver(final NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals("broadcast.resource.refreshed")) {
            final String refreshedName = intent.getStringExtra("broadcast.refreshed.name");
            // check if url resource was refreshed
            if (!TextUtils.isEmpty(BaseApplication.getInstance().getResourceProvider().getCustomUrlsUrl())
                    && BaseApplication.getInstance().getResourceProvider().getCustomUrlsUrl().equals(refreshedName)) {
                // This check is not chained to the news and image checks below, so a name that
                // equals several addresses triggers each matching action.
                final PublicController controller =
                        BaseApplication.getInstance().getServiceConfig().getPublicController();
                controller.dispatchRequest(activity,
                        BaseApplication.getInstance().getResourceProvider().getCustomUrlsUrl(), controller.httpClient, CustomUrls.class)
                        .addCallback(new UrlsCallback(activity));
            }
            // check if news were refreshed
            if (refreshedName.equals(BaseApplication.getInstance().getResourceProvider().getNewsServiceUrl())) {
                // The indicators are cleared only for the news resource; an image refresh leaves
                // them as they are.
                activity.loadNews();
                activity.setViewVisibility(false, ViewIds.loadingIndicator);
                activity.getRefreshIndicator().setRefreshing(false);
                // check if corporate image was refreshed
            } else if (refreshedName.equals(BaseApplication.getInstance().getResourceProvider().getCorporateImage(activity.metrics))) {
                activity.loadCorporateImage();
            }
        } else if (intent.getAction().equals("broadcast.resource.not.refreshed")) {
            // The resource name is not read here, so both indicators stop whichever resource was
            // not refreshed.
            activity.setViewVisibility(false, ViewIds.loadingIndicator);
            activity.getRefreshIndicator().setRefreshing(false);
        }
    }
}
