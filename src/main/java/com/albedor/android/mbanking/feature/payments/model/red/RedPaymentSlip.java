/*
 * Holds a payment slip whose beneficiary may have either a BankAccount or a PostAccount, mapped to
 * XML by Simple XML. Its Payment overrides follow the same pattern as OrangePaymentSlip. The
 * intermediary bank becomes the bank name address, and the recipient account is the intermediary
 * post account or else the beneficiary post account. The notification is normalised to an empty
 * string when blank, and the wage-payment flag comes from a stored, required attribute.
 */
package com.albedor.android.mbanking.feature.payments.model.red;

import com.albedor.android.mbanking.feature.payments.model.Address;
import com.albedor.android.mbanking.feature.payments.model.BankAccount;
import com.albedor.android.mbanking.feature.payments.model.Payment;
import com.albedor.android.mbanking.feature.payments.model.PostAccount;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.RecipientAccount;

import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class RedPaymentSlip extends Payment {

    private static final long serialVersionUID = 1;

    @Attribute(required = false)
    private String beneficiary;

    @Element(required = false)
    private Address beneficiaryAddress;

    /**
     * getRecipientAccount looks only at the PostAccount fields, so this account is reached only
     * through its getter.
     */
    @Element(required = false)
    private BankAccount beneficiaryBankAccount;

    @Element(required = false)
    private PostAccount beneficiaryPostAccount;

    @Attribute(required = false)
    private String intermediaryBank;

    /**
     * When non-null, takes precedence over beneficiaryPostAccount in getRecipientAccount.
     */
    @Element(required = false)
    private PostAccount intermediaryBankAccount;

    @Attribute(required = false)
    private String notification;

    /**
     * Required, so XML without a wagePayment attribute fails to deserialize, unlike IpiPayment
     * where it is optional.
     */
    @Attribute(required = true)
    private boolean wagePayment;

    public String getBeneficiary() {
        return beneficiary;
    }

    @Override
    public String getBankNameAddress() {
        // Returns the intermediary bank only when StringUtils.isNotEmpty accepts it, otherwise null.
        if (StringUtils.isNotEmpty(intermediaryBank)) {
            return intermediaryBank;
        }
        return null;
    }

    public Address getBeneficiaryAddress() {
        return beneficiaryAddress;
    }

    public BankAccount getBeneficiaryBankAccount() {
        return beneficiaryBankAccount;
    }

    public PostAccount getBeneficiaryPostAccount() {
        return beneficiaryPostAccount;
    }

    public String getIntermediaryBank() {
        return intermediaryBank;
    }

    public PostAccount getIntermediaryBankAccount() {
        return intermediaryBankAccount;
    }

    @Override
    public String getNotification() {
        // Never returns null: anything StringUtils.isNotBlank rejects becomes an empty string.
        if (StringUtils.isNotBlank(notification)) {
            return notification;
        }
        return "";
    }

    /**
     * Uses intermediaryBankAccount if non-null, else beneficiaryPostAccount;
     * beneficiaryBankAccount is never consulted. With neither post account set it returns null
     * rather than an empty account, as IpiPayment would.
     */
    @Override
    public RecipientAccount getRecipientAccount() {
        RecipientAccount account = new RecipientAccount();
        PostAccount intermediaryAccountAddress = (intermediaryBankAccount != null) ? intermediaryBankAccount : beneficiaryPostAccount;
        if (intermediaryAccountAddress != null) {
            // Both the raw and the display value of the chosen post account are copied.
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

    /**
     * The beneficiary string is reused as the unstructured address.
     */
    @Override
    public String getRecipientUntructuredAddress() {
        return beneficiary;
    }

    @Override
    public boolean isWagePayment() {
        return wagePayment;
    }

    public void setBeneficiary(String beneficiary) {
        this.beneficiary = beneficiary;
    }

    public void setBeneficiaryAddress(Address beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    public void setBeneficiaryBankAccount(BankAccount beneficiaryBankAccount) {
        this.beneficiaryBankAccount = beneficiaryBankAccount;
    }

    public void setBeneficiaryPostAccount(PostAccount beneficiaryPostAccount) {
        this.beneficiaryPostAccount = beneficiaryPostAccount;
    }

    public void setIntermediaryBank(String intermediaryBank) {
        this.intermediaryBank = intermediaryBank;
    }

    public void setIntermediaryBankAccount(PostAccount intermediaryBankAccount) {
        this.intermediaryBankAccount = intermediaryBankAccount;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setWagePayment(boolean wagePayment) {
        this.wagePayment = wagePayment;
    }
}
