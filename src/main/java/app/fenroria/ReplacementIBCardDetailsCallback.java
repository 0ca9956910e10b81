/*
 * Publishes replacement card details to the view model, first removing the account owner address
 * whenever a card owner address is present. Errors get a default message and go to the error
 * LiveData.
 */
package app.fenroria;

import android.app.Activity;

import resources.StringIds;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.ReplacementIBCardDetailsResponse;

public final class ReplacementIBCardDetailsCallback extends BaseResponseCallback {

    public final FenroRiaViewModel viewModel;

    public ReplacementIBCardDetailsCallback(FenroRiaViewModel fenroRiaViewModel, Activity activity) {
        super(activity, false, ReplacementIBCardDetailsResponse.class);
        this.viewModel = fenroRiaViewModel;
    }

    @Override
    public final void onSuccessResponse(JsonResponseObject jsonResponseObject) {
        viewModel.loading.setValue(false);

        // A null response or data object only clears loading; ibCardDetails keeps its previous
        // value.
        if (jsonResponseObject != null && jsonResponseObject.getDataObject() != null) {
            ReplacementIBCardDetailsResponse replacementIBCardDetailsResponse =
                    (ReplacementIBCardDetailsResponse) jsonResponseObject.getDataObject();

            // The response object is changed in place, so observers never see the account owner
            // address next to a card owner address.
            if (replacementIBCardDetailsResponse.getAddressCardOwner() != null) {
                ((ReplacementIBCardDetailsResponse) jsonResponseObject.getDataObject()).setAddressAccountOwner(null);
            }

            viewModel.ibCardDetails.setValue((ReplacementIBCardDetailsResponse) jsonResponseObject.getDataObject());
        }
    }

    @Override
    public final void onError(IBError ibError) {
        // Here error is set before loading is cleared, the reverse of the order on the success
        // path.
        ibError.setDefaultMessage(StringIds.defaultErrorMessage);

        viewModel.error.setValue(ibError);
        viewModel.loading.setValue(false);
    }
}
