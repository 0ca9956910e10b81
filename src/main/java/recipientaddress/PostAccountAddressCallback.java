/*
 * Receives the post-account address reply for RecipientAddressViewModel, clearing the loading flag
 * on both outcomes and publishing the response in postAccountAddress only on success.
 */
package recipientaddress;

import android.app.Activity;

import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.payments.repository.response_model.AddressForPostAccountResponse;

public final class PostAccountAddressCallback extends ServiceCallback {
    public final RecipientAddressViewModel viewModel;

    public PostAccountAddressCallback(final RecipientAddressViewModel viewModel, final Activity caller) {
        super(caller);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(final Object result) {
        final AddressForPostAccountResponse addressForPostAccountResponse = (AddressForPostAccountResponse) result;
        viewModel.loading.setValue(false);
        viewModel.postAccountAddress.setValue(addressForPostAccountResponse);
    }

    @Override
    public void onError(final Throwable tr, final String what) {
        // The error is neither stored nor shown, so observers see only loading turn false, with
        // the address value unchanged.
        viewModel.loading.setValue(false);
        // the value is not used
        final int errorCode = ErrorHandler.DEFAULT_CODE;
    }
}
