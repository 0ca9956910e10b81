/*
 * When the overview response arrives, reloads permissions and defaults and forwards the result to
 * the listener through PermissionResponseCallback. Two requests thus run in sequence: first the
 * overview request this callback answers, then the permission request.
 */
package app.zenrenex.leon;

import android.app.Activity;

import app.base.BaseApplication;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.feature.assets.model.OverviewResponse;

public final class PermissionLoadCallback extends ServiceCallback {
    public final Activity activity;
    public final PermissionListener listener;
    public final EbillFlowController flow;

    public PermissionLoadCallback(EbillFlowController flow, Activity callbackActivity, Activity activity, PermissionListener listener) {
        // The callback base gets callbackActivity, while the follow-up request and its callback
        // use activity.
        super(callbackActivity);
        this.flow = flow;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object o) {
        OverviewResponse resp = (OverviewResponse) o;
        final var controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
        // The request carries no template values. The chained callback receives the same activity
        // and listener.
        controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getPermissionAndDefaultUrl(),
                "get_permission_and_default_request.mustache", null, controller.httpClient, activity,
                PermissionAndDefaultResponse.class).completeOrAttach(new PermissionResponseCallback(activity, listener));
    }
}
