/*
 * Receives the result of the assets overview request. On success it stores the response in the
 * session data when a session exists, then passes it with the permission data to the activity. On
 * error it empties the list and stops the refresh indicator.
 */
package assets;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.session.login.controller.LoginManager;
import com.albedor.android.mbanking.feature.assets.model.OverviewResponse;
import com.albedor.android.mbanking.feature.assets.overview.view.AssetsActivity;

import app.base.BaseApplication;

public final class OverviewCallback extends ServiceCallback {

    public final AssetsActivity assetsActivity;
    public final PermissionAndDefaultResponse permissionAndDefaultResponse;

    public OverviewCallback(AssetsActivity assetsActivity, AssetsActivity activity, PermissionAndDefaultResponse permissionAndDefaultResponse) {
        super(activity);
        this.assetsActivity = assetsActivity;
        this.permissionAndDefaultResponse = permissionAndDefaultResponse;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast without a check, so the request this callback serves must deliver an
        // OverviewResponse.
        final OverviewResponse overviewResponse = (OverviewResponse) result;
        LoginManager loginManager = BaseApplication.getInstance().getLoginManager();

        if (loginManager.getSessionData() != null) {
            loginManager.getSessionData().setOverviewResponse(overviewResponse);
        }

        assetsActivity.showOverview(overviewResponse, permissionAndDefaultResponse);
    }

    @Override
    public void onError(Throwable error, String message) {
        final AssetsActivity activity = this.assetsActivity;
        // A failed load still ends pull-to-refresh: the adapter is rebuilt with no data before the
        // indicator is switched off.
        activity.adapter.rebuildItems(null, "");
        activity.swipeRefresh.setRefreshing(false);
    }
}
