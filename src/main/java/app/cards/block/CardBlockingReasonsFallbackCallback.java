/*
 * Handles the blocking-reasons list in the same way as CardBlockingReasonsCallback, writing to the
 * same reasonsList and loading, but gives errors a different default message.
 */
package app.cards.block;

import android.app.Activity;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.cards.card_block.model.CardIBBlockingReasons;

import app.resources.StringIds2;

public final class CardBlockingReasonsFallbackCallback extends BaseResponseCallback {

    public final DebitCardBlockRepository repository;

    public CardBlockingReasonsFallbackCallback(DebitCardBlockRepository repository, final Activity activity) {
        super(activity, true, CardIBBlockingReasons.class);
        this.repository = repository;
    }

    @Override
    public final void onSuccessResponse(final JsonResponseObject createMatcherResponse) {
        repository.loading.setValue(false);
        repository.reasonsList.setValue(createMatcherResponse.getDataList());
    }

    @Override
    public final void onError(IBError error) {
        // The fallback string is the only difference from CardBlockingReasonsCallback; observers
        // of repository.error can tell the two failures apart only by this message.
        error.setDefaultMessage(StringIds2.cardFallbackErrorMessage);
        repository.error.setValue(error);
        repository.loading.setValue(false);
    }

}
