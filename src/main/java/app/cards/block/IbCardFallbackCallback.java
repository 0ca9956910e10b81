/*
 * Mirrors IbCardCallback and writes the IBCard into the same cardResponse, but gives errors the
 * fallback card message.
 */
package app.cards.block;

import android.app.Activity;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.cards.model.IBCard;

import app.resources.StringIds2;

public final class IbCardFallbackCallback extends BaseResponseCallback {

    public final DebitCardBlockRepository repository;

    public IbCardFallbackCallback(DebitCardBlockRepository repository, final Activity activity) {
        super(activity, false, IBCard.class);
        this.repository = repository;
    }

    @Override
    public final void onSuccessResponse(final JsonResponseObject createMatcherResponse) {
        repository.loading.setValue(false);
        // Both card callbacks write to cardResponse, so observers see the latest result whichever
        // callback delivered it.
        repository.cardResponse.setValue((IBCard) createMatcherResponse.getDataObject());
    }

    @Override
    public final void onError(IBError error) {
        // The fallback message is what lets an observer of error tell this failure apart from an
        // IbCardCallback failure.
        error.setDefaultMessage(StringIds2.cardFallbackErrorMessage);
        repository.error.setValue(error);
        repository.loading.setValue(false);
    }

}
