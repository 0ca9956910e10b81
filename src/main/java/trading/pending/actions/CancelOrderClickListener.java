/*
 * Dialog button listener that cancels the order shown on the details screen. It shows the loading
 * view, fills the cancel request template with the order id and posts it through the authenticated
 * controller to the cancel order URL. The reply goes to a CancelOrderCallback, which hides the
 * loading view again.
 */
package trading.pending.actions;

import android.content.DialogInterface;

import app.base.BaseApplication;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.feature.trading.pending.controller.ActiveOrderDetailsActivity;
import com.albedor.android.mbanking.feature.trading.pending.model.CancelOrderResponse;

import java.util.HashMap;

/**
 * Cancel order click listener.
 */
public final class CancelOrderClickListener implements DialogInterface.OnClickListener {

    /**
     * Activity.
     */
    public final ActiveOrderDetailsActivity activity;

    /**
     * Init.
     *
     * @param activity
     *         activity
     */
    public CancelOrderClickListener(final ActiveOrderDetailsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The loading view is shown before the request, and CancelOrderCallback hides it on both
        // success and error, so these two steps must stay paired.
        activity.setViewVisibility(true, ViewIds.loadingView);

        final AuthenticatedController authController = BaseApplication.getInstance().getServiceConfig().authenticatedController;

        final String orderId = activity.mTradingOrder.getOrderId();

        // template parameters of the cancel request
        final HashMap params = new HashMap<>();
        // The order id is wrapped for template substitution and keyed as orderId for
        // cancel_order_request.mustache.
        params.put("orderId", new MustacheReplacementStringValue(orderId));

        authController.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getCancelOrderUrl(),
                "cancel_order_request.mustache", params, authController.httpClient, activity,
                CancelOrderResponse.class).completeOrAttach(new CancelOrderCallback(this, activity));
    }
}
