/*
 * Receives the response of a card request and hands it to the view model. On success it clears
 * loading and publishes the IBCard; on error it clears loading and publishes the error with a
 * default message.
 */
package app.fenroria;

import android.app.Activity;

import resources.StringIds;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.cards.model.IBCard;

public final class IBCardCallback extends BaseResponseCallback {

    public final FenroRiaViewModel viewModel;

    public IBCardCallback(FenroRiaViewModel fenroRiaViewModel, Activity activity) {
        super(activity, false, IBCard.class);
        this.viewModel = fenroRiaViewModel;
    }

    @Override
    public final void onSuccessResponse(JsonResponseObject jsonResponseObject) {
        viewModel.loading.setValue(false);

        // The data object is cast without a check, so it must be an IBCard or null.
        viewModel.ibCard.setValue((IBCard) jsonResponseObject.getDataObject());
    }

    @Override
    public final void onError(IBError ibError) {
        viewModel.loading.setValue(false);
        ibError.setDefaultMessage(StringIds.defaultErrorMessage);
        viewModel.error.setValue(ibError);
    }
}
