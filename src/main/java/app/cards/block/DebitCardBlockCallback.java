/*
 * Completes the block request posted by DebitCardBlockRepository.blockEmobCCard. On success it
 * publishes the DebitCardBlockResponse to blockResponse, where CardBlockViewModel picks it up. On
 * failure it publishes a generic card IBError.
 */
package app.cards.block;

import android.app.Activity;

import com.albedor.android.mbanking.feature.cards.card_block.model.DebitCardBlockResponse;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;

import app.errors.ErrorHandler;
import app.resources.StringIds2;

public final class DebitCardBlockCallback extends ServiceCallback {
    public final DebitCardBlockRepository repository;

    public DebitCardBlockCallback(DebitCardBlockRepository repository, Activity activity) {
        super(activity);
        this.repository = repository;
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast relies on the request having been posted with DebitCardBlockResponse.class, as
        // blockEmobCCard does; any other type throws before loading is cleared. Loading is lowered
        // before the response is set, so observers reacting to the response already see false.
        DebitCardBlockResponse blockResponse = (DebitCardBlockResponse) response;
        repository.loading.setValue(false);
        repository.blockResponse.setValue(blockResponse);
    }

    @Override
    public final void onError(Throwable t, String responseContent) {
        // Clears loading so the UI stops waiting, and publishes the failure to error with the
        // card message.
        repository.loading.setValue(false);
        repository.error.setValue(new IBError(StringIds2.cardErrorMessage));
        int errorLevel = ErrorHandler.level;
    }
}
