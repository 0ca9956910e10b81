/*
 * Stores a news badge counter in the application's shared value map when a news fetch completes,
 * keyed by a feature name.
 */
package app.base;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.navigation.main_menu.model.Counter;
import com.albedor.android.mbanking.feature.news.model.AbstractRssNews;

import java.util.Map;

import preferences.PreferenceStore;

public final class NewsBadgeCallback implements FutureCallback<AbstractRssNews> {

    public NewsBadgeCallback() {
    }

    @Override
    public void onSuccess(final AbstractRssNews result) {
        final Map valueMap = BaseApplication.getInstance().getValueMap();
        final String nameOfNewsFeature;
        final Counter badgeCounter = new Counter();
        // The preference defaults to true, so the badge stays 0 until it is stored as false; after
        // that a non-null result's own badge number is used.
        final boolean isFirstStartOfNews =
                new PreferenceStore().getBoolean("FIRST_START_OF_NEWS_KEY", true);

        if (!isFirstStartOfNews && result != null) {
            badgeCounter.setCounterValue(result.calculateBadgeNumber());
        } else {
            badgeCounter.setCounterValue(0);
        }

        nameOfNewsFeature = Feature.news.name();

        // The newsBadgeCounterFeature config entry, when present, replaces the news feature name
        // as the map key.
        valueMap.put(
                BaseApplication.getInstance().getConfig().hasPath("newsBadgeCounterFeature")
                        ? BaseApplication.getInstance().getConfig().getString("newsBadgeCounterFeature")
                        : nameOfNewsFeature, badgeCounter);
    }

    /**
     * A failed fetch leaves any earlier counter in the value map as it is.
     */
    @Override
    public void onFailure(Throwable t) {
        // nothing to do in case of failure
    }
}
