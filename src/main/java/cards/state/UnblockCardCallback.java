/*
 * Receives the card-unblock service result and publishes it to the shared CardsViewState. Both
 * outcomes clear loading first, then post an unblock response to unblockResult.
 */
package cards.state;

import android.app.Activity;

import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.model.FnnResponse;
import com.albedor.android.mbanking.feature.cards.card_block.model.CreditCardUnblockResponse;

public final class UnblockCardCallback extends ServiceCallback {
    public final CardsViewState viewModel;
    public UnblockCardCallback(CardsViewState viewModel, Activity activity) {
        super(activity);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a CreditCardUnblockResponse, or this cast throws ClassCastException
        // before loading is cleared.
        CreditCardUnblockResponse unblockResponse = (CreditCardUnblockResponse) response;
        // Loading is cleared before the result is posted, so an observer reacting to unblockResult
        // already sees loading as false.
        viewModel.loading.setValue(false);
        viewModel.unblockResult.setValue(unblockResponse);
    }

    @Override
    public void onError(Throwable throwable, String code) {
        // On error a failed response without a message is posted, so the view model shows its
        // own failure text.
        viewModel.loading.setValue(false);
        CreditCardUnblockResponse failed = new CreditCardUnblockResponse();
        failed.setState(FnnResponse.STATE_FAILED);
        viewModel.unblockResult.setValue(failed);
        int errorState = ErrorHandler.state;
    }
}
