package cards.state;

import android.app.Activity;

import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.cards.card_block.model.CreditCardBlockResponse;

/**
 * Receives the result of a block request and writes it into the shared CardsViewState live data.
 */
public final class BlockCardCallback extends ServiceCallback {
    public final CardsViewState viewModel;
    public BlockCardCallback(CardsViewState viewModel, Activity activity) {
        super(activity);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        CreditCardBlockResponse blockResponse = (CreditCardBlockResponse) response;
        // Loading is cleared before the result is posted, so observers of blockResult already see
        // loading as false.
        viewModel.loading.setValue(false);
        viewModel.blockResult.setValue(blockResponse);
    }

    @Override
    public void onError(Throwable throwable, String code) {
        // On error only loading is cleared; blockResult keeps whatever value it had before.
        viewModel.loading.setValue(false);
        int errorState = ErrorHandler.state;
    }
}
