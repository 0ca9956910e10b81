/*
 * Handles the reply to a stock order submission and moves the order wizard to its result step.
 * Every path first disables wizard navigation. A successful or confirmed order, or a failure with
 * a message, sets the wizard subtitle and alternateMode and then calls presenter.onResult(true); a
 * NODATA reply only shows an error dialog and stays on the page.
 */
package app.trading.buy;

import android.app.Activity;
import android.content.DialogInterface;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionElement;
import com.albedor.android.mbanking.feature.trading.security.buy.model.AcceptStockOrderResponse;

import java.util.ArrayList;

import app.common2.AlertDialogs;
import app.payments.results.MessageUtils;
import app.payments.results.WizardActivity;
import app.resources.StringIds;
import app.trading.buy2.AbstractBuyStockActivity;

public final class StockOrderResponseCallback extends ServiceCallback<AcceptStockOrderResponse> {

    public final OrderSummaryPresenter presenter;

    public StockOrderResponseCallback(final OrderSummaryPresenter presenter, final Activity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final AcceptStockOrderResponse response) {
        handleResponse(response);
    }

    /**
     * A transport or service error only locks navigation and does not advance the wizard.
     */
    @Override
    public void onError(final Throwable exception, final String message) {
        // an error has occurred
        ((AbstractBuyStockActivity) presenter.wizard).setNavigationEnabled(false);
    }

    public void handleResponse(final AcceptStockOrderResponse response) {
        ((AbstractBuyStockActivity) presenter.wizard).setNavigationEnabled(false);
        // A null response, or a state other than OK, CONFIRM, NODATA or FAILED, leaves the user on
        // the page with navigation locked.
        if (response != null) {

            final WizardActivity wizard = presenter.wizard;
            final DialogInterface.OnClickListener onClickListener = (dialog, button) -> {
                presenter.onResult(true);
            };

            final OrderSummaryPresenter viewController = presenter;
            final String responseState = response.getState();
            // Only INFO-level messages are joined into the subtitle; alternateMode true marks the
            // outcome as successful.
            if ("OK".equalsIgnoreCase(responseState) || "CONFIRM".equalsIgnoreCase(responseState)) {
                final String message = MessageUtils.joinMessages(
                        MessageUtils.filterMessagesByLevel(response.getMessages(), "INFO"));
                wizard.alternateMode = true;
                wizard.subtitle = message;
                viewController.onResult(true);
            } else if ("NODATA".equalsIgnoreCase(responseState)) {
                // No onResult here, so the wizard does not advance after the dialog is dismissed.
                AlertDialogs.showMessageDialog(wizard, AlertDialogs.dismissListener,
                        ((AbstractBuyStockActivity) viewController.wizard).getString(StringIds.error_unknown),
                        wizard.getString(StringIds.error_dialog_title));
            } else if ("FAILED".equalsIgnoreCase(responseState)) {
                final ExceptionElement ee = response.getException();
                // An exception element wins over the response messages as the failure text.
                if (ee != null) {
                    final String message = ee.getMessage();
                    wizard.alternateMode = false;
                    wizard.subtitle = message;
                    viewController.onResult(true);
                } else {
                    final ArrayList messages = MessageUtils.filterMessagesByLevel(response.getMessages(), "WARNING", "ERROR");
                    // With no WARNING or ERROR messages, a generic unknown-error text is shown
                    // instead.
                    if (messages == null) {
                        final String message = ((AbstractBuyStockActivity) viewController.wizard).getString(StringIds.error_unknown);
                        wizard.alternateMode = false;
                        wizard.subtitle = message;
                        viewController.onResult(true);
                    } else {
                        final String message = MessageUtils.joinMessages(messages);
                        wizard.alternateMode = false;
                        wizard.subtitle = message;
                        viewController.onResult(true);
                    }
                }
            }
        }
    }
}
