package assets;

import android.app.Activity;

import com.google.common.util.concurrent.FutureCallback;

import app.base.BaseApplication;

/**
 * Reloads the assets overview from the server (pull-to-refresh of the assets screen) through the
 * authenticated controller's overview request.
 */
public final class OverviewService {

    /**
     * One overview request on behalf of an activity.
     */
    public static final class Request {

        public final Activity activity;

        public Request(Activity activity) {
            this.activity = activity;
        }

        /**
         * Sends the request; the callback gets the OverviewResponse or the failure.
         */
        public void enqueue(FutureCallback callback) {
            BaseApplication.getInstance().getServiceConfig().authenticatedController.fetchOverview(activity)
                    .completeOrAttach(callback);
        }
    }

    public Request forActivity(Activity activity) {
        return new Request(activity);
    }
}
