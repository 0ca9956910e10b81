/*
 * Models a transfer whose beneficiary is named by an account id rather than by bank details, in
 * the form the Simple XML framework reads and writes. The wage flag and beneficiary id are
 * required attributes, while the notification and the beneficiary advice element may be absent.
 * The recipient-detail accessors inherited from Payment return null here, so code that handles
 * payments uniformly must accept null for this type.
 */
package com.albedor.android.mbanking.feature.payments.model.account_transfer;

import com.albedor.android.mbanking.feature.payments.model.Address;
import com.albedor.android.mbanking.feature.payments.model.Advice;
import com.albedor.android.mbanking.feature.payments.model.Payment;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.RecipientAccount;

import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

@Element
public class AccountTransfer extends Payment {

    private static final long serialVersionUID = -2365224935609537160L;

    /**
     * Required primitive attribute, so reading fails when it is missing.
     */
    @Attribute
    private boolean wagePayment;
    @Attribute(required = false)
    private String notification;
    @Attribute
    private String beneficiaryAccountId;
    @Element(required = false)
    private Advice beneficiaryAdvice;

    /**
     * This type holds no bank name or address, so callers get null here.
     */
    @Override
    public String getBankNameAddress() {
        return null;
    }

    public String getBeneficiaryAccountId() {
        return beneficiaryAccountId;
    }

    public Advice getBeneficiaryAdvice() {
        return beneficiaryAdvice;
    }

    /**
     * The stored notification is returned only when StringUtils.isNotBlank accepts it; otherwise the result is an
     * empty string.
     */
    @Override
    public String getNotification() {
        // A whitespace-only value such as "  " yields "", so callers never receive null.
        if (StringUtils.isNotBlank(notification)) {
            return notification;
        }
        return "";
    }

    @Override
    public RecipientAccount getRecipientAccount() {
        return null;
    }

    @Override
    public Address getRecipientStructuredAddress() {
        return null;
    }

    @Override
    public boolean isWagePayment() {
        return wagePayment;
    }

    public void setBeneficiaryAccountId(String beneficiaryAccountId) {
        this.beneficiaryAccountId = beneficiaryAccountId;
    }

    public void setBeneficiaryAdvice(Advice beneficiaryAdvice) {
        this.beneficiaryAdvice = beneficiaryAdvice;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setWagePayment(boolean wagePayment) {
        this.wagePayment = wagePayment;
    }
}
