/*
 * Handles the reply to the recipient index state request made from the select-account payment
 * activity, and records the outcome in the activity's indexPending flag. A successful reply sets
 * the flag to true whether or not the index is active; an inactive index only adds a notification.
 * A failed request shows the same notification and sets the flag to false.
 */
package app.payments.selectaccount;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.base.service.controller.model.IBIndexState;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.view.PaymentSpecifyAccountForPaymentActivity;

import app.resources.StringIds2;
import notifications.NotificationPages;

public final class IBIndexStateCallback extends BaseResponseCallback
{
    public final PaymentSpecifyAccountForPaymentActivity activity;

    public IBIndexStateCallback(PaymentSpecifyAccountForPaymentActivity activity, PaymentSpecifyAccountForPaymentActivity context)
    {
        super(context, false, IBIndexState.class);
        this.activity = activity;
    }

    @Override
    public void onSuccessResponse(JsonResponseObject responseObject)
    {
        // The data object is cast to IBIndexState, the same type that was handed to the superclass
        // constructor.
        IBIndexState ibIndexState = (IBIndexState) responseObject.getDataObject();
        if (!ibIndexState.isActive())
        {
            NotificationPages.showNotification(activity.notificationView, activity.getString(StringIds2.recipientIndexUnavailable), 0, false, false);
        }
        activity.indexPending = true;

    }

    @Override
    public void onError(IBError error)
    {
        error.getErrorMessage(activity.getApplicationContext());
        NotificationPages.showNotification(activity.notificationView, activity.getString(StringIds2.recipientIndexUnavailable), 0, false, false);
        activity.indexPending = false;
    }
}
