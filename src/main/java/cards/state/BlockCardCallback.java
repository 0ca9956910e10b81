/*
 * Receives the card-block service result and publishes it to the shared CardsViewState. Both
 * outcomes clear loading first, then post a block response to blockResult.
 */
package cards.state;

import android.app.Activity;

import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.model.FnnResponse;
import com.albedor.android.mbanking.feature.cards.card_block.model.CreditCardBlockResponse;

public final class BlockCardCallback extends ServiceCallback {
    public final CardsViewState viewModel;
    public BlockCardCallback(CardsViewState viewModel, Activity activity) {
        super(activity);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a CreditCardBlockResponse, or this cast throws ClassCastException
        // before loading is cleared.
        CreditCardBlockResponse blockResponse = (CreditCardBlockResponse) response;
        // Loading is cleared before the result is posted, so an observer reacting to blockResult
        // already sees loading as false.
        viewModel.loading.setValue(false);
        viewModel.blockResult.setValue(blockResponse);
    }

    @Override
    public void onError(Throwable throwable, String code) {
        // On error a failed response without a message is posted, so the view model shows its
        // own failure text.
        viewModel.loading.setValue(false);
        CreditCardBlockResponse failed = new CreditCardBlockResponse();
        failed.setState(FnnResponse.STATE_FAILED);
        viewModel.blockResult.setValue(failed);
        int errorState = ErrorHandler.state;
    }
}
