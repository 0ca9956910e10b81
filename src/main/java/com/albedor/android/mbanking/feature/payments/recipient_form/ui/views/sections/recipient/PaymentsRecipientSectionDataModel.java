/*
 * Builds the state behind the recipient section of the payment form. That state is one
 * PaymentFormAddress, an account number, and flags telling the view whether to show the account
 * number and structured address fields and whether the address came from a QR bill. Each
 * constructor starts from a different source (a saved Payment, a Recipient, a QR bill or scanned
 * slip data) and picks a structured or free-text address from what that source holds. The
 * updateWithResponse methods later replace the address with one from an account lookup and may
 * switch the account number on. They leave showStructuredAddressFields as it was.
 */
package com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient;

import com.albedor.android.mbanking.feature.payments.model.Address;
import com.albedor.android.mbanking.feature.payments.model.BankNumber;
import com.albedor.android.mbanking.feature.payments.model.Payment;
import com.albedor.android.mbanking.feature.payments.model.PaymentCountries;
import com.albedor.android.mbanking.feature.payments.model.red.RedPaymentSlip;
import com.albedor.android.mbanking.feature.payments.recipient_form.model.AddressModel;
import com.albedor.android.mbanking.feature.payments.repository.response_model.AddressForBankAccountResponse;
import com.albedor.android.mbanking.feature.payments.repository.response_model.AddressForPostAccountResponse;
import com.albedor.android.mbanking.feature.payments.scanner.model.SlipData;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.Recipient;
import com.albedor.slipscanner.model.QrBill;
import com.albedor.slipscanner.model.QrBillCombinedAddress;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;


public class PaymentsRecipientSectionDataModel implements Serializable {

    /**
     * Starts as an empty structured address, so a constructor that finds no address data, such as
     * the QR-bill one without a creditor, still leaves a non-null address.
     */
    private PaymentFormAddress address = new PaymentFormAddress();
    private String recipientAccountNumber;

    private boolean showRecipientAccountNumber = false;
    private boolean initQrBillAddress = false;
    private boolean hasCombinedAddress = false;
    private boolean shouldForceInternationalAddressStructured = false;
    private boolean showStructuredAddressFields = true;

    public PaymentsRecipientSectionDataModel() {}

    /**
     * The payment kind picks the branch. useStructuredAddresses is read only for an international
     * payment not from a slip. For slips the shape follows what the payment holds, structured
     * first. Any other kind not from a slip shows structured fields, with an empty address when
     * the payment has no structured one.
     */
    public PaymentsRecipientSectionDataModel(Payment payment, PaymentCountries possibleCountries, boolean useStructuredAddresses, boolean isFromSlipFlag, String placeholderCountry) {
        switch (payment.getPaymentKind()) {
            case "INTERNATIONAL":
                if (!isFromSlipFlag) {
                    if (useStructuredAddresses) {
                        showStructuredAddressFields = true;
                        if (payment.getRecipientStructuredAddress() != null) {
                            this.address = new PaymentFormAddress(payment.getRecipientStructuredAddress(), possibleCountries, placeholderCountry);
                        } else {
                            this.address = new PaymentFormAddress();
                        }
                    } else {
                        showStructuredAddressFields = false;
                        // Both branches build the address from an AddressModel, empty when the
                        // payment holds no free-text address. The form therefore always gets a
                        // non-null address marked unstructured.
                        AddressModel beneficiary = new AddressModel();
                        if (payment.getRecipientUntructuredAddress() != null) {
                            beneficiary.setAddressString(payment.getRecipientUntructuredAddress());
                            this.address = new PaymentFormAddress(beneficiary);
                        } else {
                            this.address = new PaymentFormAddress(beneficiary);
                        }
                    }
                } else {
                    // From a slip, the stored shape decides which fields are shown, and
                    // useStructuredAddresses is not read.
                    if (payment.getRecipientStructuredAddress() != null) {
                        this.address = new PaymentFormAddress(payment.getRecipientStructuredAddress(), possibleCountries, placeholderCountry);
                        showStructuredAddressFields = true;
                    } else {
                        AddressModel beneficiary = new AddressModel();
                        beneficiary.setAddressString(payment.getRecipientUntructuredAddress());
                        this.address = new PaymentFormAddress(beneficiary);
                        showStructuredAddressFields = false;
                    }
                }
                break;
            case "RED_PAYMENT_SLIP":
                showRecipientAccountNumber = true;
                // The kind string is taken to mean the object is a RedPaymentSlip; any other class
                // would throw ClassCastException. The account number stays null when the slip has
                // no beneficiary bank account.
                RedPaymentSlip redPaymentSlip = (RedPaymentSlip) payment;
                if (redPaymentSlip.getBeneficiaryBankAccount() != null) recipientAccountNumber = redPaymentSlip.getBeneficiaryBankAccount().getValueUi();
                // a red slip continues like every other non-international kind
            default:
                if (isFromSlipFlag) {
                    if (payment.getRecipientStructuredAddress() != null) {
                        this.address = new PaymentFormAddress(payment.getRecipientStructuredAddress(), possibleCountries, placeholderCountry);
                        this.showStructuredAddressFields = true;
                    } else if (payment.getRecipientUntructuredAddress() != null) {
                        AddressModel beneficiary = new AddressModel();
                        beneficiary.setAddressString(payment.getRecipientUntructuredAddress());
                        this.address = new PaymentFormAddress(beneficiary);
                        this.showStructuredAddressFields = false;
                    } else {
                        this.address = new PaymentFormAddress();
                    }
                } else {
                    if (payment.getRecipientStructuredAddress() != null) {
                        this.address = new PaymentFormAddress(payment.getRecipientStructuredAddress(), possibleCountries, placeholderCountry);
                    } else {
                        this.address = new PaymentFormAddress();
                    }
                    this.showStructuredAddressFields = true;
                }
                break;
        }
    }

    /**
     * A structured address is used only when it exists and has a non-blank name. Otherwise
     * domestic and other kinds fall back to the recipient's free-text beneficiary. International
     * ones with structured addresses enabled fall back to an empty Address instead.
     */
    public PaymentsRecipientSectionDataModel(Recipient recipient, PaymentCountries countryPaymentData, boolean useStructuredAddresses, String placeholderCountry) {
        switch (recipient.getPaymentKind()) {
            case "INTERNATIONAL":
                Address beneficiary;
                if (useStructuredAddresses) {
                    if (recipient.getBeneficiaryAddress() != null && StringUtils.isNotBlank(recipient.getBeneficiaryAddress().getName())) {
                        beneficiary = recipient.getBeneficiaryAddress();
                    } else {
                        beneficiary = new Address();
                    }
                    this.address = new PaymentFormAddress(beneficiary, countryPaymentData, placeholderCountry);
                    this.showStructuredAddressFields = true;
                } else {
                    AddressModel beneficiaryUnstructured;
                    if (recipient.getBeneficiary() != null) {
                        beneficiaryUnstructured = recipient.getBeneficiary();
                    } else {
                        beneficiaryUnstructured = new AddressModel();
                    }
                    this.address = new PaymentFormAddress(beneficiaryUnstructured);
                    this.showStructuredAddressFields = false;
                }
                break;
            case "DOMESTIC":
            default:
                if (recipient.getBeneficiaryAddress() != null && StringUtils.isNotBlank(recipient.getBeneficiaryAddress().getName())) {
                    this.address = new PaymentFormAddress(recipient.getBeneficiaryAddress(), countryPaymentData, placeholderCountry);
                    this.showStructuredAddressFields = true;
                } else {
                    this.address = new PaymentFormAddress(recipient.getBeneficiary());
                    this.showStructuredAddressFields = false;
                }
                break;
        }
        // The account number is copied whatever the payment type, but shown only when the type is
        // 3.
        this.showRecipientAccountNumber = recipient.getPaymentType() == 3;
        this.recipientAccountNumber = recipient.getBeneficiaryAccountNumber();
    }

    /**
     * initQrBillAddress is set even when the bill has no creditor, in which case the default empty
     * address stays. A combined-address creditor is still read through the structured constructor,
     * and hasCombinedAddress lets the view tell it apart.
     */
    public PaymentsRecipientSectionDataModel(QrBill qrBill, PaymentCountries possibleCountries, String placeholderCountry) {
        this.initQrBillAddress = true;
        if (qrBill.getCreditor() != null) {
            this.address = new PaymentFormAddress(qrBill.getCreditor(), possibleCountries, placeholderCountry);
            if (qrBill.getCreditor() instanceof QrBillCombinedAddress) {
                this.hasCombinedAddress = true;
            }
        }
    }

    /**
     * Either post-account value switches the account number on, but only the one meant for IBAN
     * calculation is stored. The address stays the default empty one, explicitly marked
     * structured.
     */
    public PaymentsRecipientSectionDataModel(SlipData slipData) {
        if (slipData.getPostAccount() != null) showRecipientAccountNumber = true;
        if (slipData.getPostAccountForIbanCalculation() != null) {
            this.recipientAccountNumber = slipData.getPostAccountForIbanCalculation();
            this.showRecipientAccountNumber = true;
        }
        this.address.setStructured(true);
        this.showStructuredAddressFields = true;
    }

    /**
     * This can turn the account number on but never off. That needs a post account number whose
     * display value matches the pattern, together with an intermediary bank in the response.
     */
    public void updateWithResponse(AddressForPostAccountResponse response, PaymentCountries countryPaymentData, String placeholderCountry) {
        mapAddressWithResponse(response.getBeneficiary(), response.getBeneficiaryAddress(), countryPaymentData, placeholderCountry);
        if (response.getPostAccountNr() != null) {
            String valueUi = response.getPostAccountNr().getValueUi();
            boolean shouldShowRecipientIBAN = false;
            // matches covers the whole string and needs a first digit of 1 to 9, so 01-234567-8
            // fails while 12-3-4 passes.
            if (!StringUtils.isBlank(valueUi)) {
                // post account numbers have the form 12-345678-9
                shouldShowRecipientIBAN = !StringUtils.isBlank(valueUi) && valueUi.matches("[1-9][0-9]-[0-9]{1,6}-[0-9]");
            }
            if (shouldShowRecipientIBAN && response.hasIntermediaryBank()) {
                showRecipientAccountNumber = true;
            }
        }
    }

    /**
     * For a BIC bank id, the caller's shouldShowRecipientAccountNumber decides whether a
     * structured or free-text address is built; any other bank id gets a structured one.
     */
    public void updateWithResponse(AddressForBankAccountResponse response, String recipientBankName, BankNumber bankId, PaymentCountries countryPaymentData, boolean shouldShowRecipientAccountNumber, String placeholderCountry) {
        if (response.getBankId().isBic()) {
            this.address.setStructured(shouldShowRecipientAccountNumber);
            mapAddressWithResponse(response.getBeneficiary(), response.getBeneficiaryAddress(), countryPaymentData, placeholderCountry, shouldShowRecipientAccountNumber);
        } else {
            this.address.setStructured(true);
            mapAddressWithResponse(response.getBeneficiary(), response.getBeneficiaryAddress(), countryPaymentData, placeholderCountry, true);
        }
    }

    /**
     * The structured address wins over the beneficiary string. With neither present, the current
     * address is kept unchanged.
     */
    private void mapAddressWithResponse(String beneficiary, Address beneficiaryAddress, PaymentCountries countryPaymentData, String placeholderCountry) {
        if (beneficiaryAddress != null) {
            this.address = new PaymentFormAddress(beneficiaryAddress, countryPaymentData, placeholderCountry);
        } else if (beneficiary != null) {
            AddressModel beneficiaryModel = new AddressModel(beneficiary);
            this.address = new PaymentFormAddress(beneficiaryModel);
        }
    }

    /**
     * Unlike the four-argument version, this first discards the current address. When the chosen
     * shape has no data, the result is an empty address marked with that shape: flag false with a
     * null beneficiary gives an empty address whose isStructured is false.
     */
    private void mapAddressWithResponse(String beneficiary, Address beneficiaryAddress, PaymentCountries countryPaymentData, String placeholderCountry, boolean shouldShowStructuredAddrData) {
        this.address = new PaymentFormAddress();
        if (shouldShowStructuredAddrData) {
            this.address.setStructured(true);
            if (beneficiaryAddress != null) {
                this.address = new PaymentFormAddress(beneficiaryAddress, countryPaymentData, placeholderCountry);
            }
        } else {
            this.address.setStructured(false);
            if (beneficiary != null) {
                AddressModel beneficiaryModel = new AddressModel(beneficiary);
                this.address = new PaymentFormAddress(beneficiaryModel);
            }
        }
    }

    public PaymentFormAddress getAddress() {
        return address;
    }

    public String getRecipientAccountNumber() {
        return recipientAccountNumber;
    }

    public boolean hasCombinedAddress() {
        return hasCombinedAddress;
    }

    public boolean isInitQrBillAddress() {
        return initQrBillAddress;
    }

    public boolean shouldForceInternationalAddressStructured() {
        return shouldForceInternationalAddressStructured;
    }

    public boolean showStructuredAddressFields() {
        return showStructuredAddressFields;
    }

    public boolean isShowRecipientAccountNumber() {
        return showRecipientAccountNumber;
    }

    public void setAddress(PaymentFormAddress address) {
        this.address = address;
    }

    public void setRecipientAccountNumber(String recipientAccountNumber) {
        this.recipientAccountNumber = recipientAccountNumber;
    }

}
