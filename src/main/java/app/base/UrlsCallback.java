package app.base;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.mbanking.base.model.CustomUrls;

/**
 * Responsible for handling callback after custom URLS fetching from server.
 *
 * @see com.albedor.android.mbanking.base.model.CustomUrls
 */
public final class UrlsCallback implements FutureCallback<CustomUrls> {

    /**
     * Only stored; neither callback reads it or the fetched result.
     */
    public final NewsBaseActivity newsBaseActivity;

    /**
     * Constructs {@link UrlsCallback} object.
     */
    public UrlsCallback(final NewsBaseActivity activity) {
        newsBaseActivity = activity;
    }

    @Override
    public void onSuccess(final CustomUrls result) {
        // nothing to do
    }

    @Override
    public void onFailure(final Throwable t) {
        // failed operation, do nothing
    }
}
