/*
 * Maps a getAddressForPostAccountResponse XML element into beneficiary, address and account data
 * through Simple XML. Unknown content is skipped because of strict = false, and every field is
 * optional. Besides the address and bank id, it can carry a post account, a bank account and
 * intermediary bank details. Getters return fields as read, while the beneficiary and intermediary
 * bank setters remove CRLF pairs before storing.
 */
package com.albedor.android.mbanking.feature.payments.repository.response_model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;
import com.albedor.android.mbanking.feature.payments.model.Address;
import com.albedor.android.mbanking.feature.payments.model.BankAccount;
import com.albedor.android.mbanking.feature.payments.model.BankNumber;
import com.albedor.android.mbanking.feature.payments.model.PostAccount;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "getAddressForPostAccountResponse", strict = false)
public class AddressForPostAccountResponse extends FnnResponse {


    @Attribute(required = false)
    private String beneficiary;

    @Attribute(required = false)
    private String addressMessage;

    @Element(required = false)
    private Address beneficiaryAddress ;

    @Element(required = false)
    private BankNumber bankId;

    /**
     * Post account and bank account are separate optional child elements; either, both or neither
     * may be present, and a missing one stays null.
     */
    @Element(required = false)
    private PostAccount postAccountNr;

    @Element(required = false)
    private BankAccount beneficiaryAccountNr;

    @Attribute(required = false)
    private String intermediaryBank;

    /**
     * Read from its own attribute rather than derived from intermediaryBank, so the flag and the
     * name string are not checked against each other here.
     */
    @Attribute(required = false)
    private boolean hasIntermediaryBank;

    public AddressForPostAccountResponse() {
    }

    // region Getters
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

    public PostAccount getPostAccountNr() {
        return postAccountNr;
    }

    public BankAccount getBeneficiaryAccountNr() {
        return beneficiaryAccountNr;
    }

    public String getIntermediaryBank() {
        return intermediaryBank;
    }

    public boolean hasIntermediaryBank() {
        return hasIntermediaryBank;
    }

    // endregion

    // region Setters
    public void setBeneficiary(String beneficiary) {
        // Only the two-character sequence CR LF is removed, so "Main\r\nSt" becomes "MainSt"; the
        // argument must be non-null or replaceAll throws NullPointerException.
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

    public void setPostAccountNr(PostAccount postAccountNr) {
        this.postAccountNr = postAccountNr;
    }

    public void setBeneficiaryAccountNr(BankAccount beneficiaryAccountNr) {
        this.beneficiaryAccountNr = beneficiaryAccountNr;
    }

    public void setIntermediaryBank(String bank) {
        this.intermediaryBank = bank.replaceAll("\r\n", "");
    }

    public void setHasIntermediaryBank(boolean hasIntermediaryBank) {
        this.hasIntermediaryBank = hasIntermediaryBank;
    }
    // endregion

}
