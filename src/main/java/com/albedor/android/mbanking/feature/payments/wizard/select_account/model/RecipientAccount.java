/*
 * Holds a recipient's payee account: its kind (bank, post or IBAN), a raw value, a display value
 * and an optional bank number. The update methods set the kind and both values together, while the
 * two-argument constructor always marks the account as BANK and the empty one leaves the kind
 * null. The bank number is read only by isWirAccount, which matches it against the fixed
 * identifiers below.
 */
package com.albedor.android.mbanking.feature.payments.wizard.select_account.model;

import com.albedor.android.mbanking.feature.payments.model.BankNumber;

import java.io.Serializable;

public class RecipientAccount implements Serializable {
    /**
     * Values used by isWirAccount: the two SIC identifiers must match exactly, the BIC identifier
     * only as a prefix.
     */
    public static final String WIR_SIC_IDENTIFIER_1 = "8391";
    public static final String WIR_SIC_IDENTIFIER_2 = "30124";
    public static final String WIR_BIC_IDENTIFIER = "WIRBCH";

    private AccountType accountType;
    private String value;
    private String valueUi;
    private BankNumber bankNumber;

    public RecipientAccount() {}

    public RecipientAccount(String value, String valueUi) {
        this.value = value;
        this.valueUi = valueUi;
        this.accountType = AccountType.BANK;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public BankNumber getBankNumber() {
        return bankNumber;
    }

    public String getValue() {
        return value;
    }

    public String getValueUi() {
        return valueUi;
    }

    public boolean isBankAccount() {
        return accountType == AccountType.BANK;
    }

    public boolean isIban() {
        return accountType == AccountType.IBAN;
    }

    public boolean isPostAccount() {
        return accountType == AccountType.POST;
    }

    /**
     * False without a bank number; a BIC-kind number matches when it starts with
     * WIR_BIC_IDENTIFIER, any other kind when it equals one of the two SIC identifiers. Example: a
     * non-BIC number "30124" gives true, "301240" gives false.
     */
    public boolean isWirAccount() {
        if (bankNumber == null) {
            return false;
        }
        if (bankNumber.isBic()) {
            return bankNumber.getBicSic().startsWith(WIR_BIC_IDENTIFIER);
        } else {
            return bankNumber.getBicSic().equals(WIR_SIC_IDENTIFIER_1) || bankNumber.getBicSic().equals((WIR_SIC_IDENTIFIER_2));
        }
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public void setBankNumber(BankNumber bankNumber) {
        this.bankNumber = bankNumber;
    }

    /**
     * Sets both values without touching the account type; each update method below sets the type
     * first and then calls this.
     */
    public void setValues(String value, String valueUi) {
        this.value = value;
        this.valueUi = valueUi;
    }

    public void updateBankAccount(String value, String valueUi) {
        this.accountType = AccountType.BANK;
        setValues(value, valueUi);
    }

    public void updateIban(String value, String valueUi) {
        this.accountType = AccountType.IBAN;
        setValues(value, valueUi);
    }

    public void updatePostAccount(String value, String valueUi) {
        this.accountType = AccountType.POST;
        setValues(value, valueUi);
    }


    public enum AccountType {
        BANK, POST, IBAN
    }
}
