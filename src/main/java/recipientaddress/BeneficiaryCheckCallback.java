/*
 * Receives the beneficiary-check reply for RecipientAddressViewModel, clearing the loading flag on
 * both outcomes and publishing the response in beneficiaryCheck only on success.
 */
package recipientaddress;

import android.app.Activity;

import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.payments.repository.response_model.CheckBeneficiaryResponse;

public final class BeneficiaryCheckCallback extends ServiceCallback {
    public final RecipientAddressViewModel viewModel;

    public BeneficiaryCheckCallback(final RecipientAddressViewModel viewModel, final Activity callingActivity) {
        super(callingActivity);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(final Object result) {
        // Any other result type fails this cast with ClassCastException, while a null result
        // passes through and is published as null.
        final CheckBeneficiaryResponse checkBeneficiaryResponse = (CheckBeneficiaryResponse) result;
        viewModel.loading.setValue(false);
        viewModel.beneficiaryCheck.setValue(checkBeneficiaryResponse);
    }

    @Override
    public void onError(final Throwable tr, final String errorParam) {
        viewModel.loading.setValue(false);
        // the value is not used
        final int errorCode = ErrorHandler.DEFAULT_CODE;
    }
}
