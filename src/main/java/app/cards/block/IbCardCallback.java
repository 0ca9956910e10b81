/*
 * Handles a single-card response: the data object is cast to IBCard and published to cardResponse,
 * and loading is cleared on both success and error.
 */
package app.cards.block;

import android.app.Activity;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.cards.model.IBCard;

import app.resources.StringIds2;

public final class IbCardCallback extends BaseResponseCallback {

    public final DebitCardBlockRepository repository;

    public IbCardCallback(DebitCardBlockRepository repository, final Activity activity) {
        // Passes false, which matches the getDataObject call below, while the list callbacks pass
        // true and read getDataList.
        super(activity, false, IBCard.class);
        this.repository = repository;
    }

    @Override
    public final void onSuccessResponse(final JsonResponseObject createMatcherResponse) {
        repository.loading.setValue(false);
        repository.cardResponse.setValue((IBCard) createMatcherResponse.getDataObject());
    }

    @Override
    public final void onError(IBError error) {
        // On error cardResponse keeps its previous value; the card default message is set before
        // the error is published.
        error.setDefaultMessage(StringIds2.cardErrorMessage);
        repository.error.setValue(error);
        repository.loading.setValue(false);
    }

}
