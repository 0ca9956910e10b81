/*
 * Models a domestic bank transfer for the Simple XML framework and adapts it to the common Payment
 * accessors. The bank number, beneficiary account and wage flag are required on read. The bank
 * name, reference, beneficiary text, structured address, notification and beneficiary account id
 * are optional. The Payment overrides map domestic fields onto generic ones: sicNr serves as the
 * bank number, beneficiaryBank as the bank name and address, and beneficiary as the unstructured
 * recipient address. The account and the reference are turned into new objects on each call.
 */
package com.albedor.android.mbanking.feature.payments.model.domestic_bank_transfer;

import com.albedor.android.mbanking.feature.payments.model.Address;
import com.albedor.android.mbanking.feature.payments.model.BankAccount;
import com.albedor.android.mbanking.feature.payments.model.BankNumber;
import com.albedor.android.mbanking.feature.payments.model.Payment;
import com.albedor.android.mbanking.feature.payments.model.orange_transfer.Reference;
import com.albedor.android.mbanking.feature.payments.recipient_form.model.ReferenceNumber;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.RecipientAccount;

import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class DomesticPayment extends Payment {
    private static final long serialVersionUID = -8981399764860695195L;
    /**
     * Required child element, and the value returned both by getSicNr and by the inherited
     * getBankNumber.
     */
    @Element
    private BankNumber sicNr;

    @Attribute(required = false)
    private String beneficiaryBank;

    @Element(required = false)
    private Reference reference;

    @Attribute(required = false)
    private String beneficiary;

    @Element(required = false)
    private Address beneficiaryAddress;

    /**
     * Required on read, but getRecipientAccount still checks for null because the setter can clear
     * it.
     */
    @Element
    private BankAccount beneficiaryAccount;

    @Attribute
    private boolean wagePayment;

    @Attribute(required = false)
    private String notification;

    @Attribute(required = false)
    private String beneficiaryAccountId;

    public BankNumber getSicNr() {
        return sicNr;
    }

    @Override
    public String getBankNameAddress() {
        return beneficiaryBank;
    }

    @Override
    public BankNumber getBankNumber() {
        return sicNr;
    }

    public String getBeneficiaryBank() {
        return beneficiaryBank;
    }

    /**
     * The free-text beneficiary field doubles as the unstructured address, so this method and
     * getBeneficiary return the same string.
     */
    @Override
    public String getRecipientUntructuredAddress() {
        return beneficiary;
    }

    @Override
    public Address getRecipientStructuredAddress() {
        return beneficiaryAddress;
    }

    @Override
    public RecipientAccount getRecipientAccount() {
        // A new RecipientAccount is built on every call and is never null. When beneficiaryAccount
        // is null the empty instance is returned; otherwise its raw value and display value are
        // passed to updateBankAccount.
        final RecipientAccount recipientAccount = new RecipientAccount();
        if (beneficiaryAccount != null) {
            recipientAccount.updateBankAccount(beneficiaryAccount.getValue(), beneficiaryAccount.getValueUi());
        }
        return recipientAccount;
    }

    /**
     * The stored notification is returned only when StringUtils.isNotBlank accepts it; otherwise the result is an
     * empty string.
     */
    @Override
    public String getNotification() {
        if (StringUtils.isNotBlank(notification)) {
            return notification;
        }
        return "";
    }

    @Override
    public ReferenceNumber getReference() {
        // Builds a fresh ReferenceNumber from the stored Reference's value and display value on
        // each call, so each call yields a separate object. Without a reference the result is
        // null, unlike getRecipientAccount, which never returns null.
        if (reference != null) return new ReferenceNumber(reference.getValue(),
                reference.getValueUi());
        return null;
    }

    public String getBeneficiary() {
        return beneficiary;
    }

    public Address getBeneficiaryAddress() {
        return beneficiaryAddress;
    }

    public BankAccount getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    @Override
    public boolean isWagePayment() {
        return wagePayment;
    }

    public void setBeneficiary(final String beneficiary) {
        this.beneficiary = beneficiary;
    }

    public void setBeneficiaryAccount(final BankAccount beneficiaryAccount) {
        this.beneficiaryAccount = beneficiaryAccount;
    }

    public String getBeneficiaryAccountId() {
        return beneficiaryAccountId;
    }

    public void setBeneficiaryAccountId(final String beneficiaryAccountId) {
        this.beneficiaryAccountId = beneficiaryAccountId;
    }

    public void setBeneficiaryAddress(final Address beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    public void setBeneficiaryBank(final String beneficiaryBank) {
        this.beneficiaryBank = beneficiaryBank;
    }

    public void setNotification(final String notification) {
        this.notification = notification;
    }

    public void setReference(final Reference reference) {
        this.reference = reference;
    }

    public void setSicNr(final BankNumber sicNr) {
        this.sicNr = sicNr;
    }

    public void setWagePayment(final boolean wagePayment) {
        this.wagePayment = wagePayment;
    }
}
