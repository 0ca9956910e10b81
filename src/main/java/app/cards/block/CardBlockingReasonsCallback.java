/*
 * Takes a blocking-reasons response parsed as CardIBBlockingReasons, writes its data list into the
 * repository's reasonsList, and clears loading on both success and error.
 */
package app.cards.block;

import android.app.Activity;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.cards.card_block.model.CardIBBlockingReasons;

import app.resources.StringIds2;

public final class CardBlockingReasonsCallback extends BaseResponseCallback {

    public final DebitCardBlockRepository repository;

    public CardBlockingReasonsCallback(DebitCardBlockRepository repository, final Activity activity) {
        // Callbacks that read getDataList pass true here, and callbacks that read getDataObject
        // pass false; what the flag means is defined in BaseResponseCallback.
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
        // The card error string is set as the default message before the error is published, and
        // reasonsList keeps its previous value.
        error.setDefaultMessage(StringIds2.cardErrorMessage);
        repository.error.setValue(error);
        repository.loading.setValue(false);
    }

}
