/*
 * Models an international transfer for the Simple XML framework and exposes it through the common
 * Payment accessors. Only the beneficiary and charges attributes are required on read. Country,
 * BIC, bank name, bank instructions, account, address and the express and wage flags may all be
 * absent. The Payment overrides route the BIC to the bank number, the bank name to the bank name
 * and address, and the beneficiary text to the unstructured recipient address. getRecipientAccount
 * builds a new RecipientAccount from the stored account on each call.
 */
package com.albedor.android.mbanking.feature.payments.model.international_transfer;

import com.albedor.android.mbanking.feature.payments.model.Address;
import com.albedor.android.mbanking.feature.payments.model.BankAccount;
import com.albedor.android.mbanking.feature.payments.model.BankNumber;
import com.albedor.android.mbanking.feature.payments.model.Country;
import com.albedor.android.mbanking.feature.payments.model.Payment;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.RecipientAccount;

import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class InternationalPayment extends Payment {

    private static final long serialVersionUID = 1L;

    @Element(required = false)
    private Country country;

    @Element(required = false)
    private BankNumber bic;

    /**
     * The bank name is read as a child element, while bankInstructions next to it is an attribute,
     * so the two appear differently in the XML.
     */
    @Element(required = false)
    private String bankName;

    @Attribute(required = false)
    private String bankInstructions;

    @Element(required = false)
    private BankAccount beneficiaryAccount;
    
    /**
     * Required attributes: reading fails when beneficiary or charges is missing.
     */
    @Attribute(required = true)
    private String beneficiary;

    @Element(required = false)
    private Address beneficiaryAddress;

    /**
     * Optional primitive flags: when the attribute is absent, the field keeps its default of
     * false.
     */
    @Attribute(required = false)
    private boolean expressPayment;

    @Attribute(required = false)
    private boolean wagePayment;

    @Attribute(required = false)
    private String notification;

    /**
     * Charges is free text, and this class checks it against no set of allowed values.
     */
    @Attribute(required = true)
    private String charges;

    public Country getCountry() {
        return country;
    }

    public void setCountry(final Country country) {
        this.country = country;
    }

    public BankNumber getBic() {
        return bic;
    }

    /**
     * Returns the same BankNumber object as getBic, so a null BIC gives a null bank number.
     */
    @Override
    public BankNumber getBankNumber() {
        return bic;
    }

    @Override
    public String getBankNameAddress() {
        return bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(final String bankName) {
        this.bankName = bankName;
    }

    public String getBankInstructions() {
        return bankInstructions;
    }

    public void setBankInstructions(final String bankInstructions) {
        this.bankInstructions = bankInstructions;
    }

    public void setBic(final BankNumber bic) {
        this.bic = bic;
    }

    public String getBeneficiary() {
        return beneficiary;
    }

    @Override
    public String getRecipientUntructuredAddress() {
        return beneficiary;
    }

    public void setBeneficiary(final String beneficiary) {
        this.beneficiary = beneficiary;
    }

    public BankAccount getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    @Override
    public RecipientAccount getRecipientAccount() {
        // Never returns null. With no beneficiaryAccount, the new RecipientAccount is returned
        // untouched; otherwise the account's value and display value are passed to
        // updateBankAccount.
        final RecipientAccount recipientAccount = new RecipientAccount();
        if (beneficiaryAccount != null) {
            recipientAccount.updateBankAccount(beneficiaryAccount.getValue(), beneficiaryAccount.getValueUi());
        }
        return recipientAccount;
    }

    /**
     * Returns notification only when StringUtils.isNotBlank accepts it, and an empty string otherwise.
     */
    @Override
    public String getNotification() {
        // For example, a notification of "  " is blank, so the result is "" rather than the
        // spaces.
        if (StringUtils.isNotBlank(notification)) {
            return notification;
        }
        return "";
    }

    public void setBeneficiaryAccount(final BankAccount beneficiaryAccount) {
        this.beneficiaryAccount = beneficiaryAccount;
    }

    public boolean getExpressPayment() {
        return expressPayment;
    }

    public void setExpressPayment(final boolean expressPayment) {
        this.expressPayment = expressPayment;
    }

    @Override
    public boolean isWagePayment() {
        return wagePayment;
    }

    public void setWagePayment(final boolean wagePayment) {
        this.wagePayment = wagePayment;
    }

    public String getCharges() {
        return charges;
    }

    public void setCharges(final String charges) {
        this.charges = charges;
    }

    @Override
    public Address getRecipientStructuredAddress() {
        return beneficiaryAddress;
    }

    public void setBeneficiaryAddress(final Address beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    public void setNotification(final String notification) {
        this.notification = notification;
    }
}
