package com.albedor.android.mbanking.feature.payments.recipient_form.ui;

import com.albedor.android.mbanking.feature.payments.model.Country;
import com.albedor.android.mbanking.feature.payments.model.Payment;
import com.albedor.android.mbanking.feature.payments.model.PaymentCountries;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.account.PaymentsAccountSectionDataModel;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank.PaymentTorsaLiaDataModel;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.PaymentsRecipientSectionDataModel;
import com.albedor.android.mbanking.feature.payments.repository.response_model.AddressForBankAccountResponse;
import com.albedor.android.mbanking.feature.payments.repository.response_model.AddressForPostAccountResponse;
import com.albedor.android.mbanking.feature.payments.scanner.model.SlipData;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.Recipient;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.RecipientAccount;
import com.albedor.slipscanner.model.QrBill;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * Data model for the payment recipient form UI.
 * <p/>
 * Note the paymentType is NOT modifiable from this class; it is derived from
 * the account and bank section data.
 */
public class PaymentSysaLioDataModel implements Serializable {

    private PaymentsAccountSectionDataModel accountSectionData;
    private PaymentTorsaLiaDataModel torsaLiaData;
    private PaymentsRecipientSectionDataModel recipientSectionData;
    /**
     * Defaults to false and no constructor sets it; only setTrusted changes it.
     */
    private boolean isTrusted = false;

    public PaymentSysaLioDataModel() {
        initSections();
    }

    /**
     * Update this PaymentSysaLioDataModel with an AddressForPostAccountResponse object.
     *
     * @param addressForPostAccountResponse AddressForPostAccountResponse object.
     */
    public void updateWithAddress(AddressForPostAccountResponse addressForPostAccountResponse) {
        torsaLiaData.updateWithResponse(addressForPostAccountResponse);
    }

    /**
     * Update this PaymentSysaLioDataModel with an AddressForBankAccountResponse object.
     *
     * @param addressForPostAccountResponse AddressForBankAccountResponse object.
     */
    public void updateWithAddress(AddressForBankAccountResponse addressForPostAccountResponse) {
        // accountSectionData.getAccount() must be non-null here, because its value is passed along
        // with the response.
        torsaLiaData.updateWithResponse(addressForPostAccountResponse, accountSectionData.getAccount().getValue());
    }

    /**
     * Sections are taken as given and no defaults are created, so a null argument stays null.
     */
    public PaymentSysaLioDataModel(PaymentsAccountSectionDataModel accountSectionData,
                                         PaymentTorsaLiaDataModel torsaLiaData,
                                         PaymentsRecipientSectionDataModel recipientSectionData) {
        this.accountSectionData = accountSectionData;
        this.torsaLiaData = torsaLiaData;
        this.recipientSectionData = recipientSectionData;
    }

    /**
     * Creates a model with an empty recipient. The creditor account is only used
     * if it contains a digit.
     *
     * @param creditorAccount Account number of the creditor.
     */
    public PaymentSysaLioDataModel(String creditorAccount) {
        super();
        initSections();
        // String.matches must match the whole string, so this pattern accepts any value with at
        // least one digit. A null creditorAccount throws here. Without a digit, the empty account
        // section from initSections stays.
        if (creditorAccount.matches(".*\\d.*")) {
            // contains a digit, so it is treated as an account number
            accountSectionData = new PaymentsAccountSectionDataModel(creditorAccount);
        }
    }

    /**
     * Creates a model from a QR bill and marks it as a QR bill payment.
     *
     * @param qrBill          QR bill
     * @param paymentCountries Payment countries- needed for populating the country for the recipient.
     * @param creditorAccount Account number of the creditor.
     */
    public PaymentSysaLioDataModel(QrBill qrBill, PaymentCountries paymentCountries, String creditorAccount) {
        super();
        initSections();
        this.accountSectionData = new PaymentsAccountSectionDataModel(qrBill);
        this.recipientSectionData = new PaymentsRecipientSectionDataModel(qrBill, paymentCountries, creditorAccount);
        // The isQrBill field initializer runs before this constructor body even though it is
        // declared further down, so the true set here is not overwritten.
        this.isQrBill = true;
    }

    /**
     * Creates a model from an existing recipient.
     *
     * @param recipient recipient
     * @param countries payment countries
     */
    public PaymentSysaLioDataModel(Recipient recipient, PaymentCountries countries, boolean canEditRecipient, String currency) {
        initSections();
        this.accountSectionData = new PaymentsAccountSectionDataModel(recipient);
        this.torsaLiaData = new PaymentTorsaLiaDataModel(recipient);
        this.recipientSectionData = new PaymentsRecipientSectionDataModel(recipient, countries, canEditRecipient, currency);
    }

    /**
     * Creates a model from scanned payment slip data. The bank section stays empty.
     *
     * @param slipData model
     */
    public PaymentSysaLioDataModel(SlipData slipData) {
        // The bank section keeps the empty model created by initSections.
        super();
        initSections();
        this.accountSectionData = new PaymentsAccountSectionDataModel(slipData);
        this.recipientSectionData = new PaymentsRecipientSectionDataModel(slipData);
    }

    /**
     * Creates a model from an existing payment.
     *
     * @param payment   payment to populate the data of
     * @param countries payment countries needed for setting up the recipient.
     */
    public PaymentSysaLioDataModel(Payment payment, PaymentCountries countries, boolean editing, boolean canEditRecipient, String currency) {
        // initSections is not called here, but all three sections are assigned below.
        this.accountSectionData = new PaymentsAccountSectionDataModel(payment);
        this.torsaLiaData = new PaymentTorsaLiaDataModel(payment);
        this.recipientSectionData = new PaymentsRecipientSectionDataModel(payment, countries, editing, canEditRecipient, currency);
    }

    // initializes all sections with empty data
    private void initSections() {
        this.accountSectionData = new PaymentsAccountSectionDataModel();
        this.torsaLiaData = new PaymentTorsaLiaDataModel();
        this.recipientSectionData = new PaymentsRecipientSectionDataModel();
    }

    public PaymentsAccountSectionDataModel getAccountSectionData() {
        return accountSectionData;
    }

    public PaymentTorsaLiaDataModel getTorsaLiaData() {
        return torsaLiaData;
    }

    /**
     * Starts from the account section's type. Type 7 is refined by the bank number: a BIC gives 5,
     * any other bank number gives 4, and no bank number keeps 7. The bank country check runs last,
     * so it overrides every earlier result, including a 4 chosen from the bank number.
     */
    public int getPaymentType() {
        int result = accountSectionData.getPaymentType();

        if (accountSectionData.getPaymentType() == 7) {
            if (torsaLiaData.getBankNumber() != null) {
                if (torsaLiaData.getBankNumber().isBic()) {
                    result = 5;
                } else {
                    result = 4;
                }
            }
        }

        if (torsaLiaData.getBankAddress() != null) {
            Country country = torsaLiaData.getBankAddress().getCountry();
            if (isCountryNullOrDomestic(country)) {
                // a bank country other than CH or LI makes it an international payment
                result = 5;
            }
        }
        return result;
    }

    public RecipientAccount getRecipientAccount() {
        return accountSectionData.getAccount();
    }

    public PaymentsRecipientSectionDataModel getRecipientSectionData() {
        return recipientSectionData;
    }

    public boolean isQrBill() {
        return isQrBill;
    }

    /**
     * Set only by the QR bill constructor.
     */
    private boolean isQrBill = false;

    private boolean isCountryNullOrDomestic(Country country) {
        // True only for a non-null country whose ISO code passes StringUtils.isNotBlank and is
        // neither "CH" nor "LI". Null, a code without text, CH and LI all give false.
        return country != null && StringUtils.isNotBlank(country.getIsoCodeCountry()) && !country.getIsoCodeCountry().equals("CH") && !country.getIsoCodeCountry().equals("LI");
    }

    public boolean isTrusted() {
        return isTrusted;
    }

    public void setTrusted(boolean isTrusted) {
        this.isTrusted = isTrusted;
    }
}
