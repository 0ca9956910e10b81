/*
 * Handles the reply to the check-stock-order request posted from the account page of the stock
 * order wizard. Every reply or error first disables the wizard's navigation. A non-null reply is
 * stored in orderData.checkResponse, and its state, compared ignoring case, picks the dialog. OK
 * and CONFIRM show dialogs built with confirmClickListener, which calls onResult(true); NODATA
 * shows a failure message; FAILED shows a message and calls onResult(false). Any other state
 * stores the reply and shows nothing.
 */
package app.trading.buy2;

import android.content.DialogInterface;

import app.common2.AlertDialogs;
import app.payments.results.MessageUtils;
import app.payments.results.ResponseClickListener;
import app.resources.StringIds2;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionElement;
import com.albedor.android.mbanking.feature.trading.security.buy.model.CheckStockOrderResponse;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public final class CheckStockOrderCallback extends ServiceCallback
{
    public final AbstractBuyStockActivity activity;

    public CheckStockOrderCallback(AbstractBuyStockActivity activity, AbstractBuyStockActivity context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object)
    {
        CheckStockOrderResponse response = (CheckStockOrderResponse) object;
        this.activity.setNavigationEnabled(false);
        if (response != null)
        {
            // Stored before any dialog so that onResult, reached from the confirm listener or the
            // FAILED branch, applies this reply.
            this.activity.orderData.checkResponse = response;
            DialogInterface.OnClickListener listener = this.activity.confirmClickListener;
            String state = response.getState();
            if ("OK".equalsIgnoreCase(state))
            {
                MessageUtils.showInfoDialog(this.activity, listener, this.activity, response);
            }
            else if ("CONFIRM".equalsIgnoreCase(state))
            {
                ArrayList confirmations = MessageUtils.filterMessagesByLevel(response.getMessages(), "CONFIRMATION");
                // A null filtered list gives null text, which is handled as blank below.
                String confirmationText = confirmations != null ? MessageUtils.joinMessages(confirmations) : null;
                // When StringUtils.isBlank(confirmationText) holds, CONFIRM is handled like OK. Otherwise the
                // joined CONFIRMATION messages are shown with OK and Cancel buttons.
                if (StringUtils.isBlank(confirmationText))
                {
                    MessageUtils.showInfoDialog(this.activity, listener, this.activity, response);
                }
                else
                {
                    AlertDialogs.showViewDialog(this.activity, null, new ResponseClickListener(this.activity, listener, this.activity, response), AlertDialogs.dismissListener, confirmationText, this.activity.getString(StringIds2.dialogOk), this.activity.getString(StringIds2.dialogCancel));
                }
            }
            else if ("NODATA".equalsIgnoreCase(state))
            {
                // NODATA shows a generic failure and leaves the models untouched, because onResult
                // is not called.
                AlertDialogs.showSingleButtonDialog(this.activity, AlertDialogs.dismissListener, this.activity.getString(StringIds2.orderCheckFailed), this.activity.getString(StringIds2.dialogOk));
            }
            else if ("FAILED".equalsIgnoreCase(state))
            {
                String message;
                ArrayList warnings;
                // FAILED prefers the exception message, then the joined WARNING and ERROR
                // messages, then the generic failure text.
                ExceptionElement exception = response.getException();
                if (exception != null)
                {
                    message = exception.getMessage();
                    AlertDialogs.showSingleButtonDialog(this.activity, AlertDialogs.dismissListener, message, this.activity.getString(StringIds2.dialogOk));
                    // onResult(false) runs at once while the dialog is still open: it applies the
                    // reply and redraws the summary without moving on.
                    this.activity.onResult(false);
                }
                else
                {
                    warnings = MessageUtils.filterMessagesByLevel(response.getMessages(), "WARNING", "ERROR");
                    if (warnings != null && !warnings.isEmpty())
                    {
                        message = MessageUtils.joinMessages(warnings);
                        AlertDialogs.showSingleButtonDialog(this.activity, AlertDialogs.dismissListener, message, this.activity.getString(StringIds2.dialogOk));
                        this.activity.onResult(false);
                    }
                    else
                    {
                        AlertDialogs.showSingleButtonDialog(this.activity, AlertDialogs.dismissListener, this.activity.getString(StringIds2.orderCheckFailed), this.activity.getString(StringIds2.dialogOk));
                        this.activity.onResult(false);
                    }
                }
            }

        }
    }

    @Override
    public void onError(Throwable throwable, String message)
    {
        // An error only disables navigation again; no dialog is shown here.
        this.activity.setNavigationEnabled(false);
    }
}
