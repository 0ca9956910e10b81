package recipientaddress;

import com.albedor.android.mbanking.feature.payments.recipient_form.ui.PaymentSysaLioDataModel;

/**
 * Looks up the bank or postal account address for the account entered in the recipient form.
 */
public interface PaymentFormRepositoryProvider {

    void loadBankAccountAddress(PaymentSysaLioDataModel dataModel);

    void loadPostAccountAddress(PaymentSysaLioDataModel dataModel);
}
