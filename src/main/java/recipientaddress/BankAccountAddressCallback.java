/*
 * Receives the bank-account address reply for RecipientAddressViewModel. It clears the loading
 * flag on both success and error, and on success only it publishes the response in
 * bankAccountAddress. An error publishes nothing else.
 */
package recipientaddress;

import android.app.Activity;

import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.payments.repository.response_model.AddressForBankAccountResponse;

public final class BankAccountAddressCallback extends ServiceCallback {

    public final RecipientAddressViewModel viewModel;

    public BankAccountAddressCallback(final RecipientAddressViewModel viewModel, final Activity callingActivity) {
        super(callingActivity);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(final Object result) {
        final AddressForBankAccountResponse addressForBankAccountResponse = (AddressForBankAccountResponse) result;
        // Loading is cleared before the response is published, so observers of the address already
        // see loading as false.
        viewModel.loading.setValue(false);
        viewModel.bankAccountAddress.setValue(addressForBankAccountResponse);
    }

    @Override
    public void onError(final Throwable tr, final String errorParam) {
        viewModel.loading.setValue(false);
        // the value is not used
        final int errorCode = ErrorHandler.DEFAULT_CODE;
    }
}
