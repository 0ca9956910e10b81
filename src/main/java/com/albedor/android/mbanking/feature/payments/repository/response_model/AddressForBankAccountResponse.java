/*
 * Holds the result of looking up a beneficiary's address and bank for a bank account, filled by
 * the Simple XML framework from a getAddressForBankAccountResponse element. The strict = false
 * root mapping lets the reader skip XML content that has no matching field. Every field is
 * optional, so absent values stay null or false. Two setters strip CRLF pairs, and the others
 * store their argument unchanged.
 */
package com.albedor.android.mbanking.feature.payments.repository.response_model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;
import com.albedor.android.mbanking.feature.payments.model.Address;
import com.albedor.android.mbanking.feature.payments.model.BankNumber;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "getAddressForBankAccountResponse", strict = false)
public class AddressForBankAccountResponse extends FnnResponse {

    /**
     * Annotated fields are written directly during deserialization, so the CRLF stripping in the
     * setters below applies only to values set through those setters.
     */
    @Attribute(required = false)
    private String beneficiary;

    @Attribute(required = false)
    private String addressMessage;

    @Element(required = false)
    private Address beneficiaryAddress;

    @Element(required = false)
    private BankNumber bankId;

    @Attribute(required = false)
    private String intermediaryBank;

    /**
     * Left false when the attribute is missing, which reads the same as an explicit false.
     */
    @Attribute(required = false)
    private boolean isBankASepaParticipant;

    @Attribute(required = false)
    private boolean isBeneficiaryTrusted;

    public AddressForBankAccountResponse() {
    }

    //region Getters
    public String getBeneficiary() {
        return beneficiary;
    }

    public String getAddressMessage() {
        return addressMessage;
    }

    public Address getBeneficiaryAddress() {
        return beneficiaryAddress;
    }

    public BankNumber getBankId() {
        return bankId;
    }

    public String getIntermediaryBank() {
        return intermediaryBank;
    }

    public boolean isBankASepaParticipant() {
        return isBankASepaParticipant;
    }

    public boolean isBeneficiaryTrusted() {
        return isBeneficiaryTrusted;
    }

    //endregion

    //region Setters

    public void setBeneficiary(String beneficiary) {
        // replaceAll treats its pattern as a regex matching a carriage return followed by a line
        // feed, so "A\r\nB" becomes "AB" while a lone "\n" stays; a null argument throws
        // NullPointerException.
        this.beneficiary = beneficiary.replaceAll("\r\n", "");
    }

    public void setAddressMessage(String addressMessage) {
        this.addressMessage = addressMessage;
    }

    public void setBeneficiaryAddress(Address beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;

    }

    public void setBankId(BankNumber bankId) {
        this.bankId = bankId;
    }

    public void setIntermediaryBank(String intermediaryBank) {
        this.intermediaryBank = intermediaryBank.replaceAll("\r\n", "");
    }

    public void setBankASepaParticipant(boolean bankASepaParticipant) {
        isBankASepaParticipant = bankASepaParticipant;
    }

    public void setBeneficiaryTrusted(boolean beneficiaryTrusted) {
        isBeneficiaryTrusted = beneficiaryTrusted;
    }
    //endregion

}
