/*
 * Reacts to a resource failure broadcast for one named resource: runs the optional callback, hides
 * the host activity's loading view and overlay, and reports an offline resource error.
 */
package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.errors.ErrorHandler;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.exception_handling.model.OfflineResourcesException;

/**
 * BroadcastReceiver to handle the broadcast of resource update
 * failure and show error to user.
 */
public final class ResourceFailureReceiver extends BroadcastReceiver {

    public final BaseActivity2 activity;
    public final String resourceName;
    public final Runnable failureCallback;

    public ResourceFailureReceiver(BaseActivity2 activity, String resourceName, Runnable failureCallback) {
        this.activity = activity;
        this.resourceName = resourceName;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
        // Any other action delivered to this receiver is ignored.
        if (intent.getAction().equals("broadcast.resource.failure")) {
            String broadcastingResourceName = intent.getStringExtra("broadcast.refreshed.name");
            // The name extra must be present; failures of other resources are ignored.
            if (broadcastingResourceName.equals(this.resourceName)) {
                // The callback runs before the loading views are hidden and the error is reported.
                if (this.failureCallback != null) {
                    this.failureCallback.run();
                }

                activity.setViewVisibility(false, ViewIds.loadingView);
                activity.setViewVisibility(false, ViewIds.loadingOverlay);
                ErrorHandler.handleOfflineException(new OfflineResourcesException(false, "Error while updating offline resource", activity));
            }
        }
    }
}
