package com.albedor.android.mbanking.base.service.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * Model of the account to be used as an AccountSelection.<br />
 * It maps the '<accountPermissions>' element and describes what can be done
 * with an account.
 */
@Element(name = "accountPermissions")
public class AccountPermissions implements Serializable {

    /**
     * Fixed id for Java serialization; changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 4784739674859064385L;

    /** The account. */
    @Attribute
    private String account;

    /** The account id. */
    @Attribute
    private String accountId;

    /** The holder. */
    @Attribute(required = false)
    private String holder;

    /** The iban. */
    @Attribute(required = false)
    private String iban;

    /**
     * The category of the account. This attribute could be null.
     */
    @Attribute(required = false)
    private String category;

    /**
     * The type of the account.
     */
    @Attribute(required = false)
    private String type;

    /** The entry count. */
    @Attribute(required = false)
    private int entryCount;

    /** The entry number. */
    @Attribute(required = false)
    private int entryNumber;

    /**
     * The authority for order visa.
     */
    @Attribute(required = false)
    private String authorityForOrderVisa;

    /** The allowed account booking details. */
    @Attribute(required = false)
    private boolean allowedAccountBookingDetails;

    /** The allowed account stock order. */
    @Attribute(required = false)
    private boolean allowedAccountStockOrder;

    /** The allowed beneficiary account transfer. */
    @Attribute(required = false)
    private boolean allowedBeneficiaryAccountTransfer;

    /** The allowed debit account payment. */
    @Attribute(required = false)
    private boolean allowedDebitAccountPayment;

    /** The allowed debit account transfer. */
    @Attribute(required = false)
    private boolean allowedDebitAccountTransfer;

    /** The allowed payment visum. */
    @Attribute(required = false)
    private boolean allowedPaymentVisum;

    /** The allowed standing order. */
    @Attribute(required = false)
    private boolean allowedStandingOrder;

    /** The allowed stmt account. */
    @Attribute(required = false)
    private boolean allowedStmtAccount;

    /** The allowed wage payment. */
    @Attribute(required = false)
    private boolean allowedWagePayment;

    /**
     * Flag indicating whether this is an own account.
     */
    @Attribute(required = false)
    private boolean ownAccount;

    /**
     * Flag indicating whether the account is authorized.
     */
    @Attribute(required = false)
    private boolean authorized;

    /**
     * Flag indicating whether the account supports e-bill.
     * 
     */
    @Attribute(required = false)
    private boolean useEbill;

    /** Flag indicating whether this is a retirement savings account. */
    @Attribute(required = false)
    private boolean isRetirementSavingsAccount;

    /**
     * The balance.
     */
    @Element(required = false)
    private AmountAndCurrency balance;

    /**
     * The available amount.
     */
    @Element(required = false)
    private AmountAndCurrency availableAmount;

    /**
     * Returns the account.
     * 
     * @return the account
     */
    public String getAccount() {
        // account is a required XML attribute, so parsing fails when it is missing.
        return account;
    }

    /**
     * Returns the accountId.
     * 
     * @return the accountId
     */
    public String getAccountId() {
        // This is required like account, so a response without accountId does not deserialize.
        return accountId;
    }

    /**
     * Gets the account name.
     * 
     * @return the account name
     */
    public String getAccountName() {
        // Category and type combine as "category (type)", e.g. "Savings (Private)". Without a
        // category the type alone is returned, and it may itself be null.
        if (category != null) {
            // A null type alongside a category gives "Savings (null)".
            return category + " (" + type + ")";
        }
        return type;
    }

    /**
     * Returns the authorityForOrderVisa.
     * 
     * @return the authorityForOrderVisa
     */
    public String getAuthorityForOrderVisa() {
        // This is optional and stays null when the attribute is absent.
        return authorityForOrderVisa;
    }

    /**
     * Returns the availableAmount.
     * 
     * @return the availableAmount
     */
    public AmountAndCurrency getAvailableAmount() {
        // This is an optional element and stays null when the response carries no available
        // amount.
        return availableAmount;
    }

    /**
     * Returns the balance.
     * 
     * @return the balance
     */
    public AmountAndCurrency getBalance() {
        // This is an optional element and stays null when the response carries no balance.
        return balance;
    }

    /**
     * Returns the category.
     * 
     * @return the category
     */
    public String getCategory() {
        // May be null; getAccountName then falls back to the type.
        return category;
    }

    /**
     * Returns the entryCount.
     * 
     * @return the entryCount
     */
    public int getEntryCount() {
        // 0 when the attribute is absent.
        return entryCount;
    }

    /**
     * Returns the entryNumber.
     * 
     * @return the entryNumber
     */
    public int getEntryNumber() {
        // 0 when the attribute is absent.
        return entryNumber;
    }

    /**
     * Returns the holder.
     * 
     * @return the holder
     */
    public String getHolder() {
        return holder;
    }

    /**
     * Returns the iban.
     * 
     * @return the iban
     */
    public String getIban() {
        return iban;
    }

    /**
     * Returns the type.
     * 
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Returns the allowedAccountBookingDetails.
     * 
     * @return the allowedAccountBookingDetails
     */
    public boolean isAllowedAccountBookingDetails() {
        // No setter exists, so only the XML parser sets this flag. It is false when the attribute
        // is missing.
        return allowedAccountBookingDetails;
    }

    /**
     * Returns the allowedAccountStockOrder.
     * 
     * @return the allowedAccountStockOrder
     */
    public boolean isAllowedAccountStockOrder() {
        // Like every optional boolean here, this is false when the attribute is absent.
        return allowedAccountStockOrder;
    }

    /**
     * Returns the allowedBeneficiaryAccountTransfer.
     * 
     * @return the allowedBeneficiaryAccountTransfer
     */
    public boolean isAllowedBeneficiaryAccountTransfer() {
        return allowedBeneficiaryAccountTransfer;
    }

    /**
     * Returns the allowedDebitAccountPayment.
     * 
     * @return the allowedDebitAccountPayment
     */
    public boolean isAllowedDebitAccountPayment() {
        return allowedDebitAccountPayment;
    }

    /**
     * Returns the allowedDebitAccountTransfer.
     * 
     * @return the allowedDebitAccountTransfer
     */
    public boolean isAllowedDebitAccountTransfer() {
        return allowedDebitAccountTransfer;
    }

    /**
     * Returns the allowedPaymentVisum.
     * 
     * @return the allowedPaymentVisum
     */
    public boolean isAllowedPaymentVisum() {
        return allowedPaymentVisum;
    }

    /**
     * Returns the allowedStandingOrder.
     * 
     * @return the allowedStandingOrder
     */
    public boolean isAllowedStandingOrder() {
        return allowedStandingOrder;
    }

    /**
     * Returns the allowedStmtAccount.
     * 
     * @return the allowedStmtAccount
     */
    public boolean isAllowedStmtAccount() {
        // No setter exists, so only the parsed attribute sets this flag, and it is false by
        // default.
        return allowedStmtAccount;
    }

    /**
     * Returns the allowedWagePayment.
     * 
     * @return the allowedWagePayment
     */
    public boolean isAllowedWagePayment() {
        return allowedWagePayment;
    }

    /**
     * Checks if is authorized.
     * 
     * @return the authorized
     */
    public boolean isAuthorized() {
        // False when the attribute is absent.
        return authorized;
    }

    /**
     * Returns the isOwn.
     * 
     * @return the isOwn
     */
    public boolean isOwnAccount() {
        // Mapped from the ownAccount attribute; false when it is absent.
        return ownAccount;
    }

    /**
     * @return the isRetirementSavingsAccount
     */
    public boolean isRetirementSavingsAccount() {
        // The XML attribute name is the field name, isRetirementSavingsAccount. No setter exists,
        // so only parsing sets it.
        return isRetirementSavingsAccount;
    }

    /**
     * @return the useEbill
     */
    public boolean isUseEbill() {
        // False when the attribute is absent.
        return useEbill;
    }

    /**
     * Sets the account.
     * 
     * @param account
     *            the new account
     */
    public void setAccount(final String account) {
        this.account = account;
    }

    /**
     * Sets the accountId.
     * 
     * @param accountId
     *            the accountId to set
     */
    public void setAccountId(final String accountId) {
        this.accountId = accountId;
    }

    /**
     * Sets the allowedAccountStockOrder.
     * 
     * @param allowedAccountStockOrder
     *            the allowedAccountStockOrder to set
     */
    public void setAllowedAccountStockOrder(final boolean allowedAccountStockOrder) {
        this.allowedAccountStockOrder = allowedAccountStockOrder;
    }

    /**
     * Sets the allowedBeneficiaryAccountTransfer.
     * 
     * @param allowedBeneficiaryAccountTransfer
     *            the allowedBeneficiaryAccountTransfer to set
     */
    public void setAllowedBeneficiaryAccountTransfer(final boolean allowedBeneficiaryAccountTransfer) {
        this.allowedBeneficiaryAccountTransfer = allowedBeneficiaryAccountTransfer;
    }

    /**
     * Sets the allowedDebitAccountPayment.
     * 
     * @param allowedDebitAccountPayment
     *            the allowedDebitAccountPayment to set
     */
    public void setAllowedDebitAccountPayment(final boolean allowedDebitAccountPayment) {
        this.allowedDebitAccountPayment = allowedDebitAccountPayment;
    }

    /**
     * Sets the allowedDebitAccountTransfer.
     * 
     * @param allowedDebitAccountTransfer
     *            the allowedDebitAccountTransfer to set
     */
    public void setAllowedDebitAccountTransfer(final boolean allowedDebitAccountTransfer) {
        this.allowedDebitAccountTransfer = allowedDebitAccountTransfer;
    }

    /**
     * Sets the allowedPaymentVisum.
     * 
     * @param allowedPaymentVisum
     *            the allowedPaymentVisum to set
     */
    public void setAllowedPaymentVisum(final boolean allowedPaymentVisum) {
        this.allowedPaymentVisum = allowedPaymentVisum;
    }

    /**
     * Sets the allowedStandingOrder.
     * 
     * @param allowedStandingOrder
     *            the allowedStandingOrder to set
     */
    public void setAllowedStandingOrder(final boolean allowedStandingOrder) {
        this.allowedStandingOrder = allowedStandingOrder;
    }

    /**
     * Sets the allowedWagePayment.
     * 
     * @param allowedWagePayment
     *            the allowedWagePayment to set
     */
    public void setAllowedWagePayment(final boolean allowedWagePayment) {
        this.allowedWagePayment = allowedWagePayment;
    }

    /**
     * @param authorized
     *            the authorized to set
     */
    public void setAuthorized(final boolean authorized) {
        this.authorized = authorized;
    }

    /**
     * Sets the availableAmount.
     * 
     * @param availableAmount
     *            the availableAmount to set
     */
    public void setAvailableAmount(final AmountAndCurrency availableAmount) {
        this.availableAmount = availableAmount;
    }

    /**
     * Sets the balance.
     * 
     * @param balance
     *            the balance to set
     */
    public void setBalance(final AmountAndCurrency balance) {
        this.balance = balance;
    }

    /**
     * Sets the category.
     * 
     * @param category
     *            the category to set
     */
    public void setCategory(final String category) {
        this.category = category;
    }

    /**
     * Sets the entryCount.
     * 
     * @param entryCount
     *            the entryCount to set
     */
    public void setEntryCount(final int entryCount) {
        this.entryCount = entryCount;
    }

    /**
     * Sets the entryNumber.
     * 
     * @param entryNumber
     *            the entryNumber to set
     */
    public void setEntryNumber(final int entryNumber) {
        this.entryNumber = entryNumber;
    }

    /**
     * Sets the holder.
     * 
     * @param holder
     *            the holder to set
     */
    public void setHolder(final String holder) {
        this.holder = holder;
    }

    /**
     * Sets the iban.
     * 
     * @param iban
     *            the iban to set
     */
    public void setIban(final String iban) {
        this.iban = iban;
    }

    /**
     * Sets the isOwn.
     * 
     * @param ownAccount
     *            the isOwn to set
     */
    public void setOwnAccount(final boolean ownAccount) {
        this.ownAccount = ownAccount;
    }

    /**
     * Sets the type.
     * 
     * @param type
     *            the type to set
     */
    public void setType(final String type) {
        this.type = type;
    }

    /**
     * @param useEbill
     *            the useEbill to set
     */
    public void setUseEbill(final boolean useEbill) {
        this.useEbill = useEbill;
    }

}
