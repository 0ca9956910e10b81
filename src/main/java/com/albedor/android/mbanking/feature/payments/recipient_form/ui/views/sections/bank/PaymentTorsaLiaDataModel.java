/*
 * Keeps the bank section's state: the bank number, either an editable bank address or a
 * non-editable address text, the intermediary-bank and SEPA flags, and a TorsaLiaState that
 * selects how the section is shown. Constructors seed it from nothing, a saved recipient or an
 * existing payment. The two updateWithResponse methods then fold in an address lookup response,
 * one for a post account and one for a bank account together with its IBAN. Within each method
 * several checks run in order and later matches overwrite state, so the last matching check
 * decides it.
 */
package com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank;

import app.payments.bank.TorsaLiaStates;
import iban.validation.IbanCountryValidator;

import com.albedor.android.mbanking.base.utils.model.StringFormattingUtils;
import com.albedor.android.mbanking.feature.payments.model.BankNumber;
import com.albedor.android.mbanking.feature.payments.model.Payment;
import com.albedor.android.mbanking.feature.payments.model.domestic_bank_transfer.DomesticPayment;
import com.albedor.android.mbanking.feature.payments.model.international_transfer.InternationalPayment;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.PaymentFormAddress;
import com.albedor.android.mbanking.feature.payments.repository.response_model.AddressForBankAccountResponse;
import com.albedor.android.mbanking.feature.payments.repository.response_model.AddressForPostAccountResponse;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.Recipient;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * Data Model used by {@link PaymentTorsaLiaView}.
 */

public class PaymentTorsaLiaDataModel implements Serializable {

    private BankNumber bankNumber; // Bic or Sic;
    /**
     * Editable bank address; set to null once a response supplies an intermediary bank text, which
     * is then kept in nonEditableAddressString instead.
     */
    private PaymentFormAddress bankAddress;
    private boolean hasIntermediaryBank = false;
    private boolean showCheckbox;
    private boolean shouldMakeAddressCall;
    private boolean isBankSepaParticipant = false;
    private boolean showErrorAfterNoDataResponse = false;
    private String nonEditableAddressString;
    /**
     * Stays HIDDEN when the recipient constructor matches none of its checks.
     */
    private TorsaLiaState state = TorsaLiaState.HIDDEN;

    /**
     * Constructor for when no data is set.
     */
    public PaymentTorsaLiaDataModel() {
        shouldMakeAddressCall = false;
        showCheckbox = false;
        bankAddress = new PaymentFormAddress();
    }

    /**
     * Updates the model from a post account address response.
     */
    public void updateWithResponse(AddressForPostAccountResponse response) {
        this.bankNumber = response.getBankId();
        this.hasIntermediaryBank = response.hasIntermediaryBank();

        if (bankAddress == null) {
            // Applies only after an earlier response nulled bankAddress. The text is stored as
            // received and is replaced by the normalized one below when it is non-empty.
            this.nonEditableAddressString = response.getIntermediaryBank();
        }

        if (response.getIntermediaryBank() != null && StringUtils.isNotEmpty(response.getIntermediaryBank())) {
            nonEditableAddressString = StringFormattingUtils.normalizeNewLine(response.getIntermediaryBank());
            state = TorsaLiaState.UNEDITABLE_ADDRESS;
            bankAddress = null;
        } else {
            state = TorsaLiaState.HIDDEN;
        }

        if (response.getBankId() != null) {
            bankNumber = response.getBankId();
        }

        // response.getState() must be non-null. "NODATA" overrides the state chosen above with
        // HIDDEN and turns the checkbox on, while bankNumber and hasIntermediaryBank keep the
        // response values.
        if (response.getState().equals("NODATA")) {
            state = TorsaLiaState.HIDDEN;
            showCheckbox = true;
        }
    }

    /**
     * Data Model class constructor from recipient.
     */
    public PaymentTorsaLiaDataModel(Recipient recipient) {
        shouldMakeAddressCall = false;
        showCheckbox = false;
        setHasIntermediaryBank(recipient.hasIntermediaryBank());
        // Ends true for this constructor only; the no-argument and Payment constructors leave it
        // false.
        shouldMakeAddressCall = true;

        // getIntermediaryBank() must be non-null. Each later check below overwrites state. For
        // example, a recipient with a BIC bank number and a clearing number on a non-CH/LI account
        // ends in BIC_EDITABLE_ADDRESS_UNEDITABLE.
        if (StringUtils.isNotEmpty(recipient.getIntermediaryBank().getName())) {
            setBankAddress(recipient.getIntermediaryBank());
            state = TorsaLiaState.ADDRESS_TOGGLE;
        }

        if (StringUtils.isNotEmpty(recipient.getUneditableIntermediaryBank())) {
            // An empty editable address is kept alongside the non-editable text rather than null.
            setBankAddress(new PaymentFormAddress());
            setNonEditableAddressString(StringFormattingUtils.normalizeNewLine(recipient.getUneditableIntermediaryBank()));
            state = TorsaLiaState.UNEDITABLE_ADDRESS;
        }

        if (recipient.getAccount().getBankNumber() != null) {
            bankNumber = recipient.getAccount().getBankNumber();
            if (bankNumber.isBic()) {
                state = TorsaLiaState.BIC_SIC_UNEDITABLE_ADDRESS_UNEDITABLE;
            }
        }

        // A clearing number replaces any bank number set above with a SIC one, but only when the
        // account is not a valid CH or LI IBAN.
        if (recipient.getClearingNumber() != null && !IbanCountryValidator.isValidChOrLiIban(recipient.getAccount().getValueUi())) {
            bankNumber = new BankNumber(recipient.getClearingNumber(), "SIC");
            state = TorsaLiaState.BIC_EDITABLE_ADDRESS_UNEDITABLE;
        }
    }

    /**
     * Updates the model from a bank account address response.
     */
    public void updateWithResponse(AddressForBankAccountResponse response, String iban) {
        // hasIntermediaryBank is only raised here and never reset, so an earlier true survives a
        // response without an intermediary bank.
        if (StringUtils.isNotEmpty(response.getIntermediaryBank())) {
            hasIntermediaryBank = true;
            nonEditableAddressString = StringFormattingUtils.normalizeNewLine(response.getIntermediaryBank());
            bankAddress = null;
        } else {
            // Because state is set to HIDDEN here, setStateWithPrevState sees HIDDEN as the
            // previous state. A former BIC-editable state is therefore carried over only when the
            // response has an intermediary bank.
            state = TorsaLiaState.HIDDEN;
        }

        setStateWithPrevState(response.getBankId(), hasIntermediaryBank, this.state);
        isBankSepaParticipant = response.isBankASepaParticipant();

        if (response.getState().equals("NODATA")) {
            state = TorsaLiaState.BIC_EDITABLE_TOGGLE;
            showErrorAfterNoDataResponse = true;
        }

        // A NODATA response still supplies bankNumber when its bank id is of kind SIC; any other
        // kind is ignored then, keeping the current number.
        if (response.getBankId() != null && (!response.getState().equals("NODATA") || response.getBankId().getBankNrKind().equals("SIC"))) {
            bankNumber = response.getBankId();
        }

        // Runs after the NODATA check, so a non-BIC bank id with an IBAN from another country wins
        // even over BIC_EDITABLE_TOGGLE.
        if (response.getBankId() != null && !response.getBankId().isBic() && IbanCountryValidator.isOtherCountryIban(iban)) {
            state = TorsaLiaState.BIC_SIC_UNEDITABLE_ADDRESS_UNEDITABLE;
        }

        // Clears any checkbox raised by an earlier post-account NODATA response.
        showCheckbox = false;

    }

    /**
     * Constructor from Payment entity.
     */
    public PaymentTorsaLiaDataModel(Payment payment) {
        // The intermediary bank flag follows whether a bank name/address text exists, and that
        // text becomes the non-editable address.
        this.hasIntermediaryBank = payment.getBankNameAddress() != null;
        if (payment.getBankNameAddress() != null) {
            nonEditableAddressString = StringFormattingUtils.normalizeNewLine(payment.getBankNameAddress());
        }
        this.bankNumber = payment.getBankNumber();
        shouldMakeAddressCall = false;
        state = hasIntermediaryBank ? TorsaLiaState.UNEDITABLE_ADDRESS : TorsaLiaState.HIDDEN;
        // A domestic payment whose recipient account is not a valid IBAN gets an editable BIC.
        if (payment instanceof DomesticPayment && !IbanCountryValidator.isValidIban(payment.getRecipientAccount().getValueUi())) {
            state = TorsaLiaState.BIC_EDITABLE_ADDRESS_UNEDITABLE;
        }

        if (payment instanceof InternationalPayment) {
            InternationalPayment internationalPayment = (InternationalPayment) payment;
            // International payments override the above. A country means an editable address built
            // from the country and bank name. Otherwise, a BIC with a valid IBAN from another
            // country makes the BIC read-only, and every other case leaves the BIC editable.
            if (((InternationalPayment) payment).getCountry() != null) {
                bankAddress = new PaymentFormAddress();
                bankAddress.setCountry(internationalPayment.getCountry());
                bankAddress.setAddressString(internationalPayment.getBankName());
                nonEditableAddressString = null;
                state = TorsaLiaState.ADDRESS_TOGGLE;
            } else if (internationalPayment.getBic() != null) {
                String iban = internationalPayment.getBeneficiaryAccount().getValueUi();
                if (IbanCountryValidator.isOtherCountryIban(iban) && IbanCountryValidator.isValidIban(iban)) {
                    state = TorsaLiaState.BIC_SIC_UNEDITABLE_ADDRESS_UNEDITABLE;
                } else {
                    state = TorsaLiaState.BIC_EDITABLE_TOGGLE;
                }
            } else {
                state = TorsaLiaState.BIC_EDITABLE_TOGGLE;
            }
        }
    }

    /**
     * The first matching rule wins. A previously BIC-editable state gives
     * BIC_EDITABLE_ADDRESS_UNEDITABLE. Otherwise, a bank id that is not a BIC gives
     * UNEDITABLE_ADDRESS. Otherwise, an intermediary bank gives
     * BIC_SIC_UNEDITABLE_ADDRESS_UNEDITABLE, and anything else gives HIDDEN.
     */
    private void setStateWithPrevState(BankNumber bankId, boolean hasIntermediaryBank, TorsaLiaState prevState) {

        if (TorsaLiaStates.isBicEditable(prevState)) {
            this.state = TorsaLiaState.BIC_EDITABLE_ADDRESS_UNEDITABLE;
        } else if (bankId != null && !bankId.isBic()) {
            this.state = TorsaLiaState.UNEDITABLE_ADDRESS;
        } else if (hasIntermediaryBank) {
            this.state = TorsaLiaState.BIC_SIC_UNEDITABLE_ADDRESS_UNEDITABLE;
        } else {
            this.state = TorsaLiaState.HIDDEN;
        }

    }

    public PaymentFormAddress getBankAddress() {
        return bankAddress;
    }

    public BankNumber getBankNumber() {
        return bankNumber;
    }

    public boolean getHasIntermediaryBank() {
        return hasIntermediaryBank;
    }

    public String getNonEditableAddressString() {
        return nonEditableAddressString;
    }

    public TorsaLiaState getState() {
        return state;
    }

    public boolean isBankSepaParticipant() {
        return isBankSepaParticipant;
    }

    public void setBankAddress(PaymentFormAddress bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setBankNumber(BankNumber bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setBankSepaParticipant(boolean bankSepaParticipant) {
        isBankSepaParticipant = bankSepaParticipant;
    }

    public void setHasIntermediaryBank(boolean hasIntermediaryBank) {
        this.hasIntermediaryBank = hasIntermediaryBank;
    }

    public void setNonEditableAddressString(String nonEditableAddressString) {
        this.nonEditableAddressString = nonEditableAddressString;
    }

    public void setState(TorsaLiaState state) {
        this.state = state;
    }

    public boolean shouldMakeAddressCall() {
        return shouldMakeAddressCall;
    }

    public boolean shouldShowErrorAfterNoDataResponse() {
        return showErrorAfterNoDataResponse;
    }

    public boolean showCheckbox() {
        return showCheckbox;
    }

}
