/*
 * Holds one payment of this kind as a Payment subclass, read from and written to XML through
 * Simple XML annotations on its fields. The Payment overrides expose its own fields through the
 * shared accessors. The bank name serves as the bank name address, the beneficiary string as the
 * unstructured address, beneficiaryAddress as the structured address, and the IBAN is wrapped in a
 * RecipientAccount. The notification is normalised so it is never null.
 */
package com.albedor.android.mbanking.feature.payments.model.ipi_transfer;

import com.albedor.android.mbanking.feature.payments.model.Address;
import com.albedor.android.mbanking.feature.payments.model.Iban;
import com.albedor.android.mbanking.feature.payments.model.Payment;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.RecipientAccount;

import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class IpiPayment extends Payment {

    private static final long serialVersionUID = 1;

    @Attribute(required = false)
    private String bankName;

    @Attribute(required = false)
    private String beneficiary;

    /**
     * The only mapped member left at Simple XML's default of required, so XML without this element
     * fails to deserialize.
     */
    @Element
    private Iban beneficiaryAccount;

    @Element(required = false)
    private Address beneficiaryAddress;

    /**
     * Explicitly required, so a missing charges attribute also fails deserialization.
     */
    @Attribute(required = true)
    private String charges;

    @Attribute(required = false)
    private String formCode;

    @Attribute(required = false)
    private String notification;

    @Attribute(required = false)
    private String paymentDetails;

    /**
     * A primitive, so it stays false unless the attribute or the setter sets it.
     */
    @Attribute(required = false)
    private boolean wagePayment;

    public String getBankName() {
        return bankName;
    }

    /**
     * Plain delegation: returns bankName as stored, null included.
     */
    @Override
    public String getBankNameAddress() {
        return getBankName();
    }

    public String getBeneficiary() {
        return beneficiary;
    }

    public Iban getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    public String getCharges() {
        return charges;
    }

    public String getFormCode() {
        return formCode;
    }

    @Override
    public String getNotification() {
        // Never returns null: anything StringUtils.isNotBlank rejects, null included, becomes an empty string.
        if (StringUtils.isNotBlank(notification)) {
            return notification;
        }
        return "";
    }

    public String getPaymentDetails() {
        return paymentDetails;
    }

    /**
     * Always returns a new RecipientAccount, never null. Without an IBAN the account is left as
     * constructed; otherwise both the raw and the display form of the IBAN are copied into it.
     */
    @Override
    public RecipientAccount getRecipientAccount() {
        RecipientAccount account = new RecipientAccount();
        if (beneficiaryAccount != null) {
            account.updateIban(beneficiaryAccount.getIbanValue(), beneficiaryAccount.getIbanValueUi());
        }
        return account;
    }

    @Override
    public Address getRecipientStructuredAddress() {
        return beneficiaryAddress;
    }

    /**
     * The free-text beneficiary doubles as the unstructured address; the method name is kept as
     * the Payment override spells it.
     */
    @Override
    public String getRecipientUntructuredAddress() {
        return beneficiary;
    }

    @Override
    public boolean isWagePayment() {
        return wagePayment;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBeneficiary(String beneficiary) {
        this.beneficiary = beneficiary;
    }

    public void setBeneficiaryAccount(Iban beneficiaryAccount) {
        this.beneficiaryAccount = beneficiaryAccount;
    }

    public void setCharges(String charges) {
        this.charges = charges;
    }

    public void setFormCode(String formCode) {
        this.formCode = formCode;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setPaymentDetails(String paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public void setWagePayment(boolean wagePayment) {
        this.wagePayment = wagePayment;
    }
}
