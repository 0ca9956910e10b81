/*
 * Handles the reply to an order cancel request, reaching the details screen through the click
 * listener that sent the request. Either outcome first hides the loading view and then shows one
 * dialog chosen by the response state, which is compared case-insensitively. Success gets a dialog
 * whose button leads back to active orders, and errors get a dialog that only dismisses itself.
 * Any other state, null included, shows no dialog at all.
 */
package trading.pending.actions;

import android.app.Activity;
import android.content.DialogInterface;

import app.common2.AlertDialogs;
import app.payments.results.MessageUtils;
import app.resources.StringIds2;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionElement;
import com.albedor.android.mbanking.feature.trading.pending.controller.ActiveOrderDetailsActivity;
import com.albedor.android.mbanking.feature.trading.pending.model.CancelOrderResponse;

import java.util.ArrayList;

/**
 * Cancel order request callback.
 */
public final class CancelOrderCallback extends ServiceCallback<CancelOrderResponse> {

    /**
     * Click listener.
     */
    public final CancelOrderClickListener clickListener;

    /**
     * Init.
     *
     * @param clickListener
     *         click listener
     * @param activity
     *         context
     */
    public CancelOrderCallback(
            final CancelOrderClickListener clickListener,
            final Activity activity) {

        super(activity);
        this.clickListener = clickListener;
    }

    /**
     * A transport failure hides the loading view and shows the generic error text, as a FAILED
     * state without messages does.
     */
    @Override
    public void onError(final Throwable t, final String content) {

        clickListener.activity.setViewVisibility(false, ViewIds.loadingView);
        AlertDialogs.showSingleButtonDialog(clickListener.activity,
                AlertDialogs.dismissListener,
                clickListener.activity.getString(StringIds2.errorMessage),
                clickListener.activity.getString(StringIds2.errorTitle));
    }

    @Override
    public void onSuccess(final CancelOrderResponse response) {

        final ActiveOrderDetailsActivity owner = clickListener.activity;

        owner.setViewVisibility(false, ViewIds.loadingView);

        // The presenter of the details screen is the navigation listener, so confirming the
        // success dialog returns to the active orders list.
        final ActiveOrdersNavigationListener navigationClickListener = owner.presenter;

        final DialogInterface.OnClickListener messageClickListener = AlertDialogs.dismissListener;

        final String status = response.getState();
        // OK and CONFIRM both count as success, and MessageUtils builds the info dialog from the
        // response itself.
        if ("OK".equalsIgnoreCase(status)
                || "CONFIRM".equalsIgnoreCase(status)) {


            MessageUtils.showInfoDialog(owner, navigationClickListener, owner, response);

        } else if ("NODATA".equalsIgnoreCase(status)) {

            AlertDialogs.showSingleButtonDialog(owner,
                    messageClickListener,
                    owner.getString(StringIds2.errorMessage),
                    owner.getString(StringIds2.errorTitle));
        } else if ("FAILED".equalsIgnoreCase(status)) {
            // For FAILED the most specific text wins: the exception message, else the joined
            // warning and error messages, else the generic error text.
            final ExceptionElement exceptionElement = response.getException();
            if (exceptionElement != null) {
                AlertDialogs.showSingleButtonDialog(owner,
                        messageClickListener,
                        exceptionElement.getMessage(),
                        owner.getString(StringIds2.errorTitle));
            } else {
                // Only messages at WARNING or ERROR level are kept, and a null or empty result
                // falls through to the generic text.
                final ArrayList errorMessages = MessageUtils.filterMessagesByLevel(response
                                .getMessages(), "WARNING",
                        "ERROR");
                if (errorMessages != null && errorMessages.size() != 0) {
                    AlertDialogs.showSingleButtonDialog(owner,
                            messageClickListener,
                            MessageUtils.joinMessages(errorMessages),
                            owner.getString(StringIds2.errorTitle));
                } else {
                    AlertDialogs.showSingleButtonDialog(owner,
                            messageClickListener,
                            owner.getString(StringIds2.errorMessage),
                            owner.getString(StringIds2.errorTitle));
                }
            }
        }
    }
}
