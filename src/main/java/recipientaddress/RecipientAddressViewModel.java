/*
 * Starts address lookups for a payment recipient form and exposes the results as LiveData. Each
 * load builds a map of template parameters from the form's data model, sets loading to true and
 * posts a templated request through the controller. The callback for that request then clears
 * loading and stores the response. The activity is held weakly, so once it is collected the
 * request and callback receive null as the calling activity.
 */
package recipientaddress;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseApplication;
import app.payments2.PaymentTypeUtil;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.feature.payments.model.BankNumber;
import com.albedor.android.mbanking.feature.payments.recipient_form.model.ReferenceNumber;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.PaymentSysaLioDataModel;
import com.albedor.android.mbanking.feature.payments.repository.response_model.AddressForBankAccountResponse;
import com.albedor.android.mbanking.feature.payments.repository.response_model.AddressForPostAccountResponse;
import com.albedor.android.mbanking.feature.payments.repository.response_model.CheckBeneficiaryResponse;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.RecipientAccount;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import payment.template.MustacheParams;

public final class RecipientAddressViewModel implements PaymentFormRepositoryProvider {
    public final MutableLiveData<AddressForBankAccountResponse> bankAccountAddress = new MutableLiveData<>();

    public final MutableLiveData<AddressForPostAccountResponse> postAccountAddress = new MutableLiveData<>();

    public final MutableLiveData<CheckBeneficiaryResponse> beneficiaryCheck = new MutableLiveData<>();

    /**
     * Starts false. It is set to true just before each request is posted and back to false by the
     * callback that answers.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public final MutableLiveData<String> pendingResult = new MutableLiveData<>();

    /**
     * Weak, so the view model does not keep the activity alive, and get() returns null once the
     * activity is gone.
     */
    public final WeakReference<Activity> activityRef;

    public final AuthenticatedController controller;

    public RecipientAddressViewModel(final Activity activity, final AuthenticatedController controller) {
        this.activityRef = new WeakReference<>(activity);
        this.controller = controller;
    }

    @Override
    public void loadBankAccountAddress(final PaymentSysaLioDataModel dataModel) {
        final HashMap params = new HashMap<>();
        // The payment kind is derived from the form's payment type, unlike loadPostAccountAddress,
        // which maps each type to a fixed name.
        MustacheParams.putPaymentKind(PaymentTypeUtil.toPaymentTypeName(dataModel.getPaymentType()), params);
        // For type 5 the request carries either the account or a bank number. With no bank number,
        // the form's account and an empty BankNumber are sent; with one, an empty RecipientAccount
        // and that bank number.
        if (dataModel.getAccountSectionData().getPaymentType() == 5) {
            if (dataModel.getTorsaLiaData().getBankNumber() == null) {
                MustacheParams.putRecipientAccount(dataModel.getAccountSectionData().getAccount(), params);
                MustacheParams.putBankNumber(new BankNumber(), params);
            } else {
                MustacheParams.putRecipientAccount(new RecipientAccount("", ""), params);
                MustacheParams.putBankNumber(dataModel.getTorsaLiaData().getBankNumber(), params);
            }
        } else {
            // Other types send the account and the bank number as the form holds them, even when
            // the bank number is null.
            MustacheParams.putRecipientAccount(dataModel.getAccountSectionData().getAccount(), params);
            MustacheParams.putBankNumber(dataModel.getTorsaLiaData().getBankNumber(), params);
        }
        loading.setValue(true);
        // The response class given here must match the cast in
        // BankAccountAddressCallback.onSuccess.
        controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getAddressForBankAccountUrl(), "get_address_for_bank_account_request.mustache", params, controller.httpClient, activityRef.get(), AddressForBankAccountResponse.class).completeOrAttach(new BankAccountAddressCallback(this, activityRef.get()));
    }

    @Override
    public void loadPostAccountAddress(final PaymentSysaLioDataModel dataModel) {
        final HashMap params = new HashMap<>();
        // Each known type adds a payment kind and an account. Type 3 is a red slip; type 2 is an
        // orange slip plus the reference when present; type 4 is domestic, sent as a recipient
        // account; type 5 is international, sent as a post account.
        switch (dataModel.getPaymentType()) {
            case 3:
                MustacheParams.putPaymentKind("RED_PAYMENT_SLIP", params);
                MustacheParams.putPostAccount(dataModel.getAccountSectionData().getAccount(), params);
                break;
            case 2:
                MustacheParams.putPaymentKind("ORANGE_PAYMENT_SLIP", params);
                MustacheParams.putPostAccount(dataModel.getAccountSectionData().getAccount(), params);
                final ReferenceNumber referenceNumber = dataModel.getAccountSectionData().getReference();
                if (referenceNumber != null) {
                    params.put("referenceNrValue", new MustacheReplacementStringValue(referenceNumber.getValue()));
                    params.put("referenceNrValueUi", new MustacheReplacementStringValue(referenceNumber.getValueUi()));
                }
                break;
            case 4:
                MustacheParams.putPaymentKind("DOMESTIC", params);
                MustacheParams.putRecipientAccount(dataModel.getAccountSectionData().getAccount(), params);
                break;
            case 5:
                MustacheParams.putPaymentKind("INTERNATIONAL", params);
                MustacheParams.putPostAccount(dataModel.getAccountSectionData().getAccount(), params);
                break;
            default: {
                break;
            }
        }
        // The default branch adds no parameters, so for example type 1 returns here with no
        // request sent and loading left as it was.
        if (params.isEmpty()) {
            return;
        }
        loading.setValue(true);
        // Same flow as the bank lookup, using the post-account URL, template and response class.
        controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getAddressForPostAccountUrl(), "get_address_for_post_account_request.mustache", params, controller.httpClient, activityRef.get(), AddressForPostAccountResponse.class).completeOrAttach(new PostAccountAddressCallback(this, activityRef.get()));
    }
}
