/*
 * Callback for the standing orders request. An OK response stores the standing orders that have a
 * payment on the activity. Both outcomes then set standingOrdersLoaded and call updateUi.
 */
package payments.pending.listeners;

import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.payments.pending.controller.SignLaterPaymentsActivity;
import com.albedor.android.mbanking.feature.payments.standing_orders.model.StandingOrdersResponse;

public final class StandingOrdersCallback extends ServiceCallback {
    public final SignLaterPaymentsActivity activity;

    public StandingOrdersCallback(SignLaterPaymentsActivity activity, SignLaterPaymentsActivity completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        StandingOrdersResponse response = (StandingOrdersResponse) data;
        // Only the assignment depends on the state. A null or non-OK response keeps the previous
        // standingOrders, while the flag and updateUi still run.
        if (response != null && response.getState().equals("OK"))
            this.activity.standingOrders = response.getStandingOrders().getStandingOrdersWithPayment();
        this.activity.standingOrdersLoaded = true;
        this.activity.updateUi();

    }

    @Override
    public final void onError(Throwable throwable, String message) {
        this.activity.standingOrdersLoaded = true;
        this.activity.updateUi();
        int errorCode = ErrorHandler.DEFAULT_CODE;
    }
}
