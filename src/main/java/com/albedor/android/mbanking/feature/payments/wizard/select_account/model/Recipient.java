/*
 * Holds the payee side of a payment being built in the wizard: the target account, the beneficiary
 * as either free-text lines or a structured address, a reference number, an optional intermediary
 * bank and a clearing number. Instances are filled from one of several sources: the payment form
 * model, a saved recipient record, a bare post account, bank account or IBAN, or nothing. The
 * constructors that start from an account set its type through the RecipientAccount update
 * methods. Two getters create and keep an empty object on first access, while the other getters
 * may return null or "". Equality looks only at the account's display value.
 */
package com.albedor.android.mbanking.feature.payments.wizard.select_account.model;

import com.albedor.android.mbanking.feature.payments.model.Address;
import com.albedor.android.mbanking.feature.payments.model.BankAccount;
import com.albedor.android.mbanking.feature.payments.model.BankNumber;
import com.albedor.android.mbanking.feature.payments.model.Iban;
import com.albedor.android.mbanking.feature.payments.model.PostAccount;
import com.albedor.android.mbanking.feature.payments.model.PostalAddress;
import com.albedor.android.mbanking.feature.payments.model.trusted_recipients.RecipientType;
import com.albedor.android.mbanking.feature.payments.recipient_form.model.AddressModel;
import com.albedor.android.mbanking.feature.payments.recipient_form.model.ReferenceNumber;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.PaymentSysaLioDataModel;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.PaymentFormAddress;
import com.albedor.slipscanner.model.QrBill;

import app.payments2.PaymentTypeUtil;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class Recipient implements Serializable {
    private RecipientAccount account;
    /**
     * Free-text beneficiary, the counterpart of the structured beneficiaryAddress below; the form
     * constructor fills exactly one of the two, depending on whether the form address is
     * structured.
     */
    private AddressModel beneficiary;
    private Address beneficiaryAddress;
    private ReferenceNumber referenceNumber;
    private String beneficiaryAccountNumber;
    private PaymentFormAddress intermediaryBank;
    /**
     * Intermediary bank as a fixed string; when it is set, getIntermediaryBankData returns it in
     * preference to the editable intermediaryBank above.
     */
    private String uneditableIntermediaryBank;
    private boolean hasIntermediaryBank = false;
    private String paymentKind;
    private String clearingNumber;
    /**
     * Starts at -1 and changes only through setIsFreePaymentAmountLimit; nothing else in this
     * class reads or derives it.
     */
    private int isFreePaymentAmountLimit = -1;
    private boolean isBeneficiaryTrusted;
    private QrBill qrBill;

    /**
     * Builds the recipient from the payment form model: account, reference and payment kind come
     * from the account section, the beneficiary from the recipient section, then the intermediary
     * bank, trust flag and bank number.
     */
    public Recipient(PaymentSysaLioDataModel paymentSysaLioDataModel) {
        this.account = paymentSysaLioDataModel.getAccountSectionData().getAccount();
        this.referenceNumber = paymentSysaLioDataModel.getAccountSectionData().getReference();
        this.paymentKind = PaymentTypeUtil.toPaymentTypeName(paymentSysaLioDataModel.getPaymentType());

        PaymentFormAddress recipientAddress = paymentSysaLioDataModel.getRecipientSectionData().getAddress();
        // A structured address is mapped field by field into Address and PostalAddress; otherwise
        // only the name and free-text lines go into beneficiary, and beneficiaryAddress stays
        // null.
        if (recipientAddress.isStructured()) {
            this.beneficiaryAddress = new Address();
            this.beneficiaryAddress.setName(recipientAddress.getName());

            PostalAddress postalAddress = new PostalAddress();
            postalAddress.setCity(recipientAddress.getCity());
            postalAddress.setCountry(recipientAddress.getCountry());
            // The country code is read from the country object, so it is guarded here; a null
            // country leaves the code unset while setCountry still receives null.
            if (recipientAddress.getCountry() != null) {
                postalAddress.setCountryCode(recipientAddress.getCountry().getIsoCodeCountry());
            }
            postalAddress.setPostCode(recipientAddress.getPostalCode());
            postalAddress.setStreet(recipientAddress.getStreet());
            postalAddress.setHouseNumber(recipientAddress.getHouseNumber());
            postalAddress.setAdrLine1(recipientAddress.getAdditionalAddressLine1());
            postalAddress.setAdrLine2(recipientAddress.getAdditionalAddressLine2());
            this.beneficiaryAddress.setPostalAddress(postalAddress);
        } else {
            this.beneficiary = new AddressModel();
            this.beneficiary.setName(recipientAddress.getName());
            this.beneficiary.setAddress(recipientAddress.getAddress());
            this.beneficiary.setAdditionalAddress(recipientAddress.getAddressOptional());
            this.beneficiary.setZipCity(recipientAddress.getZipCity());
        }
        this.beneficiaryAccountNumber = paymentSysaLioDataModel.getRecipientSectionData().getRecipientAccountNumber();
        hasIntermediaryBank = paymentSysaLioDataModel.getTorsaLiaData().getHasIntermediaryBank();
        // The bank address and its fixed string are copied only when the flag is on; otherwise
        // both stay null and getIntermediaryBankData returns "".
        if (hasIntermediaryBank) {
            this.intermediaryBank = paymentSysaLioDataModel.getTorsaLiaData().getBankAddress();
            this.uneditableIntermediaryBank = paymentSysaLioDataModel.getTorsaLiaData().getNonEditableAddressString();
        }

        isBeneficiaryTrusted = paymentSysaLioDataModel.isTrusted();
        // A bank number is attached only when the form has one and its getBicSic value passes the
        // StringUtils.isNotBlank check. That single value goes into the SIC slot when the kind is "SIC", and into
        // the BIC slot otherwise.
        if (paymentSysaLioDataModel.getTorsaLiaData().getBankNumber() != null
                && StringUtils.isNotBlank(paymentSysaLioDataModel.getTorsaLiaData().getBankNumber().getBicSic())) {
            BankNumber bankNumber = new BankNumber();
            bankNumber.setBankNrKind(paymentSysaLioDataModel.getTorsaLiaData().getBankNumber().getBankNrKind());
            if (bankNumber.getBankNrKind().equals("SIC")) {
                bankNumber.setBankNrSic(paymentSysaLioDataModel.getTorsaLiaData().getBankNumber().getBicSic());
            } else {
                bankNumber.setBankNrBic(paymentSysaLioDataModel.getTorsaLiaData().getBankNumber().getBicSic());
            }
            // The bank number is attached to the account object taken from the form at the start
            // of this constructor.
            this.account.setBankNumber(bankNumber);
        }
    }

    /**
     * Builds the recipient from a saved recipient record. The account type comes from the first
     * non-null of post account, bank account and IBAN, checked in that order; with none of them,
     * the account keeps no type and no values.
     */
    public Recipient(RecipientType recipientType) {
        account = new RecipientAccount();

        this.paymentKind = recipientType.getPaymentKind();
        if(recipientType.getBeneficiaryPostAccount() != null){
            account.updatePostAccount(recipientType.getBeneficiaryPostAccount().getValue(), recipientType.getBeneficiaryPostAccount().getValueUi());
        } else if(recipientType.getBeneficiaryBankAccount() != null) {
            account.updateBankAccount(recipientType.getBeneficiaryBankAccount().getValue(), recipientType.getBeneficiaryBankAccount().getValueUi());
        } else if(recipientType.getBeneficiaryIban() != null) {
            account.updateIban(recipientType.getBeneficiaryIban().getIbanValue(), recipientType.getBeneficiaryIban().getIbanValueUi());
        }

        // The string overloads are used here: setBeneficiary creates beneficiary and fills its
        // address string, and setIntermediaryBank also keeps the string as the fixed intermediary
        // text.
        setBeneficiary(recipientType.getBeneficiary());
        setBeneficiaryAddress(recipientType.getBeneficiaryAddress());
        setIntermediaryBank(recipientType.getIntermediaryBank());

        // The clearing number is set only for kind "DOMESTIC" and stays null for other kinds.
        // Example: kind "DOMESTIC" with an intermediary bank id of kind "SIC" yields that id's SIC
        // value.
        if ("DOMESTIC".equals(recipientType.getPaymentKind())) {
            setClearingNumber(getSicForDomesticPayment(recipientType));
        }
    }

    /**
     * Picks the SIC value when the kind is "SIC" and the BIC value for any other kind, including a
     * null kind; returns "" when the record has no intermediary bank id.
     */
    private String getSicForDomesticPayment(RecipientType recipientType) {
        BankNumber intermediaryBankNumber = recipientType.getIntermediaryBankId();
        if (intermediaryBankNumber != null) {
            if ("SIC".equals(intermediaryBankNumber.getBankNrKind())) {
                return intermediaryBankNumber.getBankNrSic();
            } else {
                return intermediaryBankNumber.getBankNrBic();
            }
        }
        return "";
    }

    /**
     * Empty recipient with the payment kind for type code 0 and an account with no type or values;
     * all address data starts null.
     */
    public Recipient() {
        paymentKind = PaymentTypeUtil.toPaymentTypeName(0);
        account = new RecipientAccount();
    }

    /**
     * The three account constructors differ only in which update method sets the account type:
     * POST here, then BANK, then IBAN.
     */
    public Recipient(PostAccount postAccount, String paymentTypeKind) {
        account = new RecipientAccount();
        account.updatePostAccount(postAccount.getValue(), postAccount.getValueUi());
        paymentKind = paymentTypeKind;
    }

    public Recipient(BankAccount bankAccount, String paymentTypeKind) {
        account = new RecipientAccount();
        account.updateBankAccount(bankAccount.getValue(), bankAccount.getValueUi());
        paymentKind = paymentTypeKind;
    }

    public Recipient(Iban iban, String paymentTypeKind) {
        account = new RecipientAccount();
        account.updateIban(iban.getIbanValue(), iban.getIbanValueUi());
        paymentKind = paymentTypeKind;
    }

    public RecipientAccount getAccount() {
        return account;
    }

    public String getPaymentKind() {
        return paymentKind;
    }

    /**
     * Derived from paymentKind on each call, so it follows any later setPaymentKind.
     */
    public int getPaymentType() {
        return PaymentTypeUtil.toPaymentTypeCode(paymentKind);
    }

    /**
     * Creates beneficiary on first use; an existing one keeps its other fields and only has its
     * address string replaced.
     */
    public void setBeneficiary(String recipientData) {
        if (beneficiary == null) {
            beneficiary = new AddressModel();
        }
        beneficiary.setAddressString(recipientData);
    }

    public void setBeneficiary(AddressModel beneficiary) {
        this.beneficiary = beneficiary;
    }

    public AddressModel getBeneficiary() {
        return beneficiary;
    }

    /**
     * Creates and stores an empty Address on the first call, so this never returns null and later
     * reads of the field see that same object.
     */
    public Address getBeneficiaryAddress() {
        if (beneficiaryAddress == null) {
            beneficiaryAddress = new Address();
        }
        return beneficiaryAddress;
    }

    public void setBeneficiaryAddress(Address beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    /**
     * Reads only the free-text beneficiary, not the structured address, so a recipient built from
     * a structured form address returns "".
     */
    public String getName() {
        if (beneficiary != null) {
            return beneficiary.getName();
        } else {
            return "";
        }
    }

    /**
     * Free-text lines only; "" when beneficiary was never created.
     */
    public String getBeneficiaryData() {
        if (beneficiary != null) {
            return beneficiary.getAddressString();
        } else {
            return "";
        }
    }

    /**
     * The structured address wins when it is present and its name passes the StringUtils.isNotBlank check.
     * Otherwise this falls back to the free-text lines, then to "".
     */
    public String getBeneficiaryDataForUI(boolean showAdditionalAddressInLines) {
        if (beneficiaryAddress != null && StringUtils.isNotBlank(beneficiaryAddress.getName())) {
            return beneficiaryAddress.toString(showAdditionalAddressInLines);
        } else if (beneficiary != null) {
            return beneficiary.getAddressString();
        } else {
            return "";
        }
    }

    public ReferenceNumber getReferenceNumber() {
        return referenceNumber;
    }

    /**
     * Creates the reference on first use; an existing one is overwritten in place.
     */
    public void updateReferenceNumber(String value, String valueUi) {
        if (referenceNumber == null) {
            referenceNumber = new ReferenceNumber();
        }
        referenceNumber.setValue(value);
        referenceNumber.setValueUi(valueUi);
    }

    /**
     * This and the next accessor give "" when there is no reference at all, but pass on whatever
     * an existing reference holds, null included.
     */
    public String getReferenceNumberValue() {
        return referenceNumber != null ? referenceNumber.getValue() : "";
    }

    public String getReferenceNumberValueUi() {
        return referenceNumber != null ? referenceNumber.getValueUi() : "";
    }

    public void setAccount(RecipientAccount account) {
        this.account = account;
    }

    public String getClearingNumber() {
        return clearingNumber;
    }

    public void setClearingNumber(String clearingNumber) {
        this.clearingNumber = clearingNumber;
    }

    public String getBeneficiaryAccountNumber() {
        return beneficiaryAccountNumber;
    }

    public void setBeneficiaryAccountNumber(String beneficiaryAccountNumber) {
        this.beneficiaryAccountNumber = beneficiaryAccountNumber;
    }

    public void setHasIntermediaryBank(boolean hasIntermediaryBank) {
        this.hasIntermediaryBank = hasIntermediaryBank;
    }

    /**
     * Creates and stores an empty PaymentFormAddress when none is held, so it never returns null;
     * it does not change hasIntermediaryBank.
     */
    public PaymentFormAddress getIntermediaryBank() {
        if (intermediaryBank == null) {
            intermediaryBank = new PaymentFormAddress();
        }
        return intermediaryBank;
    }

    /**
     * The fixed string wins over the editable address even when it is empty; the editable address
     * is formatted with the caller's line setting and true as its second argument.
     */
    public String getIntermediaryBankData(boolean showAdditionalAddressInLines) {
        if (uneditableIntermediaryBank != null) {
            return uneditableIntermediaryBank;
        } else if (intermediaryBank != null) {
            return intermediaryBank.getAddressString(showAdditionalAddressInLines, true);
        } else {
            return "";
        }
    }

    /**
     * A null string clears the editable address but leaves the fixed string and the flag as they
     * were. A non-null string sets both forms, and only a non-empty one turns the flag on; nothing
     * here turns it off. Example: "" stores empty values and leaves hasIntermediaryBank unchanged.
     */
    public void setIntermediaryBank(String addressString) {
        if (addressString == null) {
            this.intermediaryBank = null;
        } else {
            if (intermediaryBank == null) {
                intermediaryBank = new PaymentFormAddress();
            }
            uneditableIntermediaryBank = addressString;
            intermediaryBank.setAddressString(addressString);
            if (!addressString.isEmpty()) {
                hasIntermediaryBank = true;
            }
        }
    }

    public String getUneditableIntermediaryBank() {
        return uneditableIntermediaryBank;
    }

    public boolean hasIntermediaryBank() {
        return hasIntermediaryBank;
    }

    public void setIsFreePaymentAmountLimit(int isFreePaymentAmountLimit) {
        this.isFreePaymentAmountLimit = isFreePaymentAmountLimit;
    }

    public int isFreePaymentAmountLimit() {
        return isFreePaymentAmountLimit;
    }

    public boolean isBeneficiaryTrusted() {
        return isBeneficiaryTrusted;
    }

    public void setBeneficiaryTrusted(boolean isBeneficiaryTrusted) {
        this.isBeneficiaryTrusted = isBeneficiaryTrusted;
    }

    public QrBill getQrBill() {
        return qrBill;
    }

    public void setQrBill(QrBill qrBill) {
        this.qrBill = qrBill;
    }

    public void setPaymentKind(String paymentKind) {
        this.paymentKind = paymentKind;
    }

    /**
     * True when either extra line of the structured postal address is non-null, so an empty string
     * still counts; it reads the field directly rather than through getBeneficiaryAddress.
     */
    public boolean isHybrid() {
        return beneficiaryAddress.getPostalAddress().getAdrLine1() != null || beneficiaryAddress.getPostalAddress().getAdrLine2() != null;
    }

    /**
     * Two recipients are equal only when this account's UI value passes the StringUtils.isNotBlank check and
     * equals the other account's UI value. All other fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Recipient) {
            Recipient other = (Recipient) o;
            if (StringUtils.isNotBlank(account.getValueUi()) && account.getValueUi().equals(other.getAccount().getValueUi())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the account's UI value, the same value equals compares; a null account
        // hashes to 0.
        return account != null ? Objects.hashCode(account.getValueUi()) : 0;
    }
}
