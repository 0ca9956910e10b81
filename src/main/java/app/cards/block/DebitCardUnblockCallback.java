/*
 * Completes an unblock request. On success it clears loading and publishes the
 * DebitCardUnblockResponse to unblockResponse, which CardBlockViewModel forwards or turns into an
 * error text. On failure it publishes a generic card IBError.
 */
package app.cards.block;

import android.app.Activity;

import com.albedor.android.mbanking.feature.cards.card_block.model.DebitCardUnblockResponse;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;

import app.errors.ErrorHandler;
import app.resources.StringIds2;

public final class DebitCardUnblockCallback extends ServiceCallback {
    public final DebitCardBlockRepository repository;

    public DebitCardUnblockCallback(DebitCardBlockRepository repository, Activity activity) {
        super(activity);
        this.repository = repository;
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast requires the request to have been posted with DebitCardUnblockResponse.class.
        // Loading is lowered first, so observers of unblockResponse already see it as false.
        DebitCardUnblockResponse unblockResponse = (DebitCardUnblockResponse) response;
        repository.loading.setValue(false);
        repository.unblockResponse.setValue(unblockResponse);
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
