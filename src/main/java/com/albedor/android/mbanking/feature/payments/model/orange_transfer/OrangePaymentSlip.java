/*
 * Holds a payment slip whose accounts are PostAccount values, mapped to XML by Simple XML, with
 * every field optional. Its Payment overrides derive shared values from these fields. The
 * intermediary bank becomes the bank name address, the recipient account comes from the
 * intermediary account or else the beneficiary account, and the stored reference is copied into a
 * ReferenceNumber. The notification is always null and the wage-payment flag always false, since
 * neither is stored.
 */
package com.albedor.android.mbanking.feature.payments.model.orange_transfer;

import com.albedor.android.mbanking.feature.payments.model.Address;
import com.albedor.android.mbanking.feature.payments.model.Payment;
import com.albedor.android.mbanking.feature.payments.model.PostAccount;
import com.albedor.android.mbanking.feature.payments.recipient_form.model.ReferenceNumber;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.RecipientAccount;

import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class OrangePaymentSlip extends Payment {

    private static final long serialVersionUID = 1;

    @Attribute(required = false)
    private String beneficiary;

    @Element(required = false)
    private PostAccount beneficiaryAccount;

    @Element(required = false)
    private Address beneficiaryAddress;

    /**
     * Also read by getBankNameAddress, which turns an empty value into null.
     */
    @Attribute(required = false)
    private String intermediaryBank;

    /**
     * When set, this account takes precedence over beneficiaryAccount in getRecipientAccount.
     */
    @Element(required = false)
    private PostAccount intermediaryBankAccount;

    @Element(required = false)
    private OrangePaymentSlipReference referenceNumber;

    public String getBeneficiary() {
        return beneficiary;
    }

    @Override
    public String getBankNameAddress() {
        // Returns the intermediary bank only when StringUtils.isNotEmpty accepts it, otherwise null, not an empty
        // string.
        if (StringUtils.isNotEmpty(intermediaryBank)) {
            return intermediaryBank;
        }
        return null;
    }

    public PostAccount getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    public Address getBeneficiaryAddress() {
        return beneficiaryAddress;
    }

    public String getIntermediaryBank() {
        return intermediaryBank;
    }

    public PostAccount getIntermediaryBankAccount() {
        return intermediaryBankAccount;
    }

    /**
     * Always null, unlike IpiPayment and RedPaymentSlip, which return an empty string when no
     * notification is stored.
     */
    @Override
    public String getNotification() {
        return null;
    }

    /**
     * Picks intermediaryBankAccount if non-null, else beneficiaryAccount. For example, with both
     * set the intermediary account is used; with neither set the method returns null, so callers
     * must handle a null account.
     */
    @Override
    public RecipientAccount getRecipientAccount() {
        RecipientAccount account = new RecipientAccount();
        PostAccount intermediaryAccountAddress = (intermediaryBankAccount != null) ? intermediaryBankAccount : beneficiaryAccount;
        if (intermediaryAccountAddress != null) {
            // Copies both the raw value and the display value of the chosen account.
            account.updatePostAccount(intermediaryAccountAddress.getValue(), intermediaryAccountAddress.getValueUi());
            return account;
        } else {
            return null;
        }
    }

    @Override
    public Address getRecipientStructuredAddress() {
        return beneficiaryAddress;
    }

    @Override
    public String getRecipientUntructuredAddress() {
        return beneficiary;
    }

    @Override
    public ReferenceNumber getReference() {
        // A new ReferenceNumber is built on each call. Returns null when the optional referenceNumber
        // field is not set.
        if (referenceNumber == null) {
            return null;
        }
        return new ReferenceNumber(referenceNumber.getValue(), referenceNumber.getValueUi());
    }

    /**
     * Returns the stored reference object itself, while getReference builds a new ReferenceNumber
     * from it.
     */
    public OrangePaymentSlipReference getReferenceNumber() {
        return referenceNumber;
    }

    /**
     * No wage-payment field exists here, so this is constant.
     */
    @Override
    public boolean isWagePayment() {
        return false;
    }

    public void setBeneficiary(String beneficiary) {
        this.beneficiary = beneficiary;
    }

    public void setBeneficiaryAccount(PostAccount beneficiaryAccount) {
        this.beneficiaryAccount = beneficiaryAccount;
    }

    public void setBeneficiaryAddress(Address beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    public void setIntermediaryBank(String intermediaryBank) {
        this.intermediaryBank = intermediaryBank;
    }

    public void setIntermediaryBankAccount(PostAccount intermediaryBankAccount) {
        this.intermediaryBankAccount = intermediaryBankAccount;
    }

    public void setReferenceNumber(OrangePaymentSlipReference referenceNumber) {
        this.referenceNumber = referenceNumber;
    }
}
