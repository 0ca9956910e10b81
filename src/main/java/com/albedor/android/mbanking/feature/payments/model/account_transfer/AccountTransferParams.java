/*
 * Carries the values of one account transfer as a mutable holder of plain fields, with no
 * validation or conversion. Amounts, dates, flags and ids are all kept as the text they were set
 * with. Besides the transfer data, it carries edit-mode fields, an Activity and a standing-order
 * UI model, so one object can describe a new transfer, an edit of an existing one, or a transfer
 * tied to a standing order. Each getter returns exactly what the matching setter last stored, or
 * null if that setter was never called.
 */
package com.albedor.android.mbanking.feature.payments.model.account_transfer;

import android.app.Activity;

import com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel.StandingOrderUIModel;

public class AccountTransferParams {
    /**
     * Amount is text here, and nothing in this class parses it or checks its format or sign.
     */
    private String amount;
    private String currency;
    /**
     * Execution date is stored as text, and this class enforces no format on it.
     */
    private String executionDate;
    /**
     * Debit and beneficiary account ids and the advice id and name pairs are set independently,
     * and nothing keeps an id and its name consistent.
     */
    private String debitAccountId;
    private String beneficiaryAccountId;
    private String debitAdviceId;
    private String debitAdviceName;
    private String beneficiaryAdviceId;
    private String beneficiaryAdviceName;

    /**
     * Held as a String, unlike the boolean wagePayment in AccountTransfer, so conversion is left
     * to whoever reads or writes it. When unset it is null, not false.
     */
    private String wagePayment;
    private String notification;

    /**
     * Defaults to false, so a params object describes a new payment unless setEditPayment(true) is
     * called.
     */
    private boolean isEditPayment;
    private String paymentId;
    private String orderId;
    private String confirmation;
    private String individualReference;

    /**
     * The holder keeps a strong reference to this Activity for as long as the params object itself
     * is referenced.
     */
    private Activity context;
    private StandingOrderUIModel standingOrder;

    public String getAmount() {
        return amount;
    }

    public String getBeneficiaryAccountId() {
        return beneficiaryAccountId;
    }

    public String getBeneficiaryAdviceId() {
        return beneficiaryAdviceId;
    }

    public String getBeneficiaryAdviceName() {
        return beneficiaryAdviceName;
    }

    public String getConfirmation() {
        return confirmation;
    }

    public Activity getContext() {
        return context;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDebitAccountId() {
        return debitAccountId;
    }

    public String getDebitAdviceId() {
        return debitAdviceId;
    }

    public String getDebitAdviceName() {
        return debitAdviceName;
    }

    public String getExecutionDate() {
        return executionDate;
    }

    public String getIndividualReference() {
        return individualReference;
    }

    public boolean isEditPayment() {
        return isEditPayment;
    }

    public String getNotification() {
        return notification;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public StandingOrderUIModel getStandingOrder() {
        return standingOrder;
    }

    public String getWagePayment() {
        return wagePayment;
    }

    public void setAmount(final String amount) {
        this.amount = amount;
    }

    public void setBeneficiaryAccountId(final String beneficiaryAccountId) {
        this.beneficiaryAccountId = beneficiaryAccountId;
    }

    public void setBeneficiaryAdviceId(final String beneficiaryAdviceId) {
        this.beneficiaryAdviceId = beneficiaryAdviceId;
    }

    public void setBeneficiaryAdviceName(final String beneficiaryAdviceName) {
        this.beneficiaryAdviceName = beneficiaryAdviceName;
    }

    public void setConfirmation(final String confirmation) {
        this.confirmation = confirmation;
    }

    public void setContext(final Activity context) {
        this.context = context;
    }

    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    public void setDebitAccountId(final String debitAccountId) {
        this.debitAccountId = debitAccountId;
    }

    public void setDebitAdviceId(final String debitAdviceId) {
        this.debitAdviceId = debitAdviceId;
    }

    public void setDebitAdviceName(final String debitAdviceName) {
        this.debitAdviceName = debitAdviceName;
    }

    public void setEditPayment(final boolean isEditPayment) {
        this.isEditPayment = isEditPayment;
    }

    public void setExecutionDate(final String executionDate) {
        this.executionDate = executionDate;
    }

    public void setIndividualReference(String individualReference) {
        this.individualReference = individualReference;
    }

    public void setNotification(final String notification) {
        this.notification = notification;
    }

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentId(final String paymentId) {
        this.paymentId = paymentId;
    }

    public void setStandingOrder(final StandingOrderUIModel standingOrder) {
        this.standingOrder = standingOrder;
    }

    public void setWagePayment(final String wagePayment) {
        this.wagePayment = wagePayment;
    }
}
