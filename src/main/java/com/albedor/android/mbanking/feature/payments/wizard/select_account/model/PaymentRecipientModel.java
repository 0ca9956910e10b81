/*
 * Wraps either a saved Recipient or one of the user's own accounts as AccountPermissions. Each
 * constructor sets one source and leaves the other null. The getters derive list-row texts, ids
 * and a payment type code from whichever source is present. Balance-based values (currency,
 * amount) come only from the account side and are null for recipients. Texts return "" when
 * neither source is set.
 */
package com.albedor.android.mbanking.feature.payments.wizard.select_account.model;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;

import app.payments2.PaymentTypeUtil;

import assets.portfolio.PortfolioUtils;

import org.apache.commons.lang3.StringUtils;

public class PaymentRecipientModel {


    private AccountPermissions accountPermissions;
    private Recipient recipient;


    public PaymentRecipientModel(Recipient recipient) {
        this.accountPermissions = null;
        this.recipient = recipient;
    }

    public PaymentRecipientModel(AccountPermissions accountPermissions) {
        this.recipient = null;
        this.accountPermissions = accountPermissions;
    }

    /**
     * A recipient-backed model, a missing balance or a blank currency all give null rather than an
     * empty string.
     */
    public String getCurrency() {
        if (accountPermissions != null && accountPermissions.getBalance() != null && !StringUtils.isBlank(accountPermissions.getBalance().getCurrency())) {
            return accountPermissions.getBalance().getCurrency();
        } else return null;
    }

    /**
     * The recipient is checked first, and its raw account value is used, not the UI-formatted one
     * shown by getBottomLeft.
     */
    public String getId() {
        if (recipient != null) {
            return recipient.getAccount().getValue();
        } else if (accountPermissions != null) {
            return accountPermissions.getAccountId();
        } else return null;
    }

    public String getAccountId() {
        if (accountPermissions != null) {
            return accountPermissions.getAccountId();
        } else return null;
    }

    public AccountPermissions getAccountPermissions() {
        return accountPermissions;
    }


    public Recipient getRecipient() {
        return recipient;
    }

    /**
     * Own accounts get a title built from type and category. Recipients use the beneficiary
     * address name when it is not blank, and otherwise the recipient name. With neither source set
     * the result is "".
     */
    public String getTopLeft() {
        if (accountPermissions != null && recipient == null) {
            return PortfolioUtils.formatTitleWithCategory(accountPermissions.getType(), accountPermissions.getCategory());
        } else if (recipient != null) {
            return recipient.getBeneficiaryAddress() != null && StringUtils.isNotBlank(recipient.getBeneficiaryAddress().getName()) ? recipient.getBeneficiaryAddress().getName() : recipient.getName();
        } else {
            return "";
        }
    }

    public String getBottomLeft() {
        if (accountPermissions != null && recipient == null) {
            return accountPermissions.getIban();
        } else if (recipient != null) {
            return recipient.getAccount().getValueUi();
        } else {
            return "";
        }
    }

    public String getTopRight() {
        // The balance amount exists only for own accounts; recipient rows get null in both
        // right-hand slots.
        if (recipient == null && accountPermissions != null && accountPermissions.getBalance() != null) {
            return accountPermissions.getBalance().getFormattedAmount();
        }
        return null;
    }

    public String getBottomRight(String separator) {
        if (recipient == null && accountPermissions != null && accountPermissions.getBalance() != null) {
            return accountPermissions.getBalance().getFormattedCurrency(separator);
        }
        return null;
    }

    /**
     * A model without a recipient always reports 1, even when accountPermissions is also null;
     * recipients map their payment kind through PaymentTypeUtil.
     */
    public int getType() {
        if (recipient == null) {
            return 1;
        } else {
            return PaymentTypeUtil.toPaymentTypeCode(recipient.getPaymentKind());
        }
    }


    public boolean isBeneficiaryTrusted() {
        return recipient != null && recipient.isBeneficiaryTrusted();
    }


    /**
     * Returns -1 when there is no recipient; otherwise it passes the recipient's int value through
     * unchanged.
     */
    public int isFreePaymentBelowAmountLimit() {
        return recipient != null ? recipient.isFreePaymentAmountLimit() : -1;
    }
}
