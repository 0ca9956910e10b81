/*
 * Handles the reply to a Visa standing-orders load. An "OK" state stores the standing-order list
 * on the activity. Success sets standingOrdersStale to true and refreshes the views. So does a
 * non-runtime error, as long as the activity is not finishing, but it leaves the list unchanged.
 */
package visa.payments;

import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.payments.visieren.model.StandingOrdersVisaResponse;
import com.albedor.android.mbanking.feature.payments.visieren.view.VisaPaymentsActivity;

public final class StandingOrdersCallback extends ServiceCallback {

    public final VisaPaymentsActivity activity;

    /**
     * Results go to activity; baseActivity is handed to ServiceCallback.
     */
    public StandingOrdersCallback(VisaPaymentsActivity activity, VisaPaymentsActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        StandingOrdersVisaResponse standingOrdersVisaResponse = (StandingOrdersVisaResponse) result;
        // A null or non-"OK" reply keeps the earlier list, but the views still refresh.
        if (standingOrdersVisaResponse != null && standingOrdersVisaResponse.getState().equals("OK")) {
            activity.standingOrders =
                standingOrdersVisaResponse.getStandingOrdersForVisa().getVisaWithPayments();
        }
        activity.standingOrdersStale = true;
        activity.updateViews();
    }

    @Override
    public final void onError(Throwable ex, String errorMessage) {
        // A RuntimeException, or an activity that is finishing, leaves everything as it was.
        if (!(ex instanceof RuntimeException) && !activity.isFinishing()) {
            activity.standingOrdersStale = true;
            activity.updateViews();
            int i = ErrorHandler.DEFAULT_CODE;
        }
    }
}
