package mivedor;

import android.app.Activity;

import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.cards.card_block.pin_mailer.model.OrderPinCreditCardResponse;

/**
 * Receives callbacks on sending the PIN Mailer order
 */
public final class MiveDorOrderCallback extends ServiceCallback<OrderPinCreditCardResponse> {

    /**
     * Set once in the constructor; both callbacks write their results into this view model.
     */
    public final MiveDorViewModel viewModel;

    /**
     * @param viewModel view model that receives the result
     * @param activity activity passed to the base callback
     */
    public MiveDorOrderCallback(MiveDorViewModel viewModel, Activity activity) {
        super(activity);
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(OrderPinCreditCardResponse response) {
        // Loading is cleared before the response is published, so observers of response already
        // see loading as false.
        viewModel.loading.setValue(false);
        viewModel.response.setValue(response);
    }

    @Override
    public final void onError(Throwable throwable, String message) {
        // A failure only clears loading; response keeps whatever value it held before.
        viewModel.loading.setValue(false);
        int errorCode = ErrorHandler.errorCode;
    }
}
