/*
 * Stores the permission-and-default reply in the shared LoginInitContext and fails the login on a
 * non-OK state. It counts the reply toward the two start-up calls, alongside the overview. When it
 * completes second, it marks the context FINISHED and starts the counters request with the e-bill
 * flag. Whether or not it was second, it then disables the feature found under solleNoFeature if
 * that feature's title is voucherTool and the voucher tool is not allowed. Finally it clears
 * maintenance mode.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.app.Activity;

import app.base.BaseApplication;

import com.albedor.android.mbanking.base.feature.model.FeatureInfo;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * Callback for processing the result of the permission and default request.
 *
 */
public final class PermissionResponseCallback extends ServiceCallback<PermissionAndDefaultResponse>
{
    public final LoginInitContext loginState;

    public final Activity hostActivity;

    public PermissionResponseCallback(LoginInitContext state, Activity activity, Activity hostActivity)
    {
        super(activity);

        this.loginState = state;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onSuccess(final PermissionAndDefaultResponse response)
    {
        // A reply that arrives after the overview call failed is ignored, so no counters request
        // starts for a failed login.
        if (loginState.state != InitServicesManager.InitServicesState.IN_PROGRESS)
        {
            return;
        }
        if (!"OK".equals(response.getState()))
        {
            // Setting FAILURE first makes a later overview reply return early instead of counting
            // itself.
            loginState.state = InitServicesManager.InitServicesState.FAILURE;
            loginState.flow.failLogin();
            return;
        }
        loginState.permissionResponse = response;
        Activity activity = hostActivity;

        loginState.pendingCallbacks++;
        if (loginState.pendingCallbacks == 2)
        {
            loginState.state = InitServicesManager.InitServicesState.FINISHED;

            // The response is non-null at this point, so only the e-bill options and id are
            // checked; an empty or whitespace id yields false.
            boolean hasUnpaidBills = response.getEBillOptions() != null ?
                    StringUtils.isNotBlank(response.getEBillOptions().getEbillId()) :
                    false;

            BaseApplication.getInstance()
                           .getServiceConfig().authenticatedController
                           .fetchCounters(activity, hasUnpaidBills)
                           .completeOrAttach(new CountersResponseCallback(loginState, activity, activity));
        }

        // The context field was set just above from this response, so it is the same object.
        PermissionAndDefaultResponse permissionResponse = loginState.permissionResponse;

        FeatureInfo featureInfo = BaseApplication.getInstance().createFeatures().getFeatureInfo("solleNoFeature");
        // When no feature is registered under the key, the voucher-tool check is skipped.
        if (featureInfo != null)
        {
            if (featureInfo.getTitle().equals("voucherTool")
                            && !permissionResponse.getGeneralPermissions().isVoucherToolAllowed())
            {
                featureInfo.setEnabled(false);
            }
        }
        // Maintenance mode is cleared on every OK permission reply that reaches this point,
        // whether or not counters were started.
        BaseApplication.getInstance().setMaintenanceMode(false);
    }

    @Override
    public final void onError(Throwable error, String content)
    {
        loginState.state = InitServicesManager.InitServicesState.FAILURE;
        loginState.flow.failLogin();
    }
}
