package com.albedor.android.mbanking.feature.payments.model;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;
import com.albedor.android.mbanking.base.service.model.FnnResponse;
import com.albedor.android.mbanking.feature.payments.recipient_form.model.ReferenceNumber;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.RecipientAccount;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * Abstract base for payment variants, adding to FnnResponse the fields they all share, mapped by
 * Simple XML: status, amount, execution date, an individual reference, debit account id, payment
 * kind, template and debit advice. Subclasses must supply the bank name and address, notification,
 * recipient account, structured recipient address and the wage-payment flag. getBankNumber,
 * getRecipientUntructuredAddress and getReference return null here unless a subclass overrides
 * them, so callers working through this type must handle null from all three.
 */
public abstract class Payment extends FnnResponse {

    public final static String INTERNATIONAL = "INTERNATIONAL";
    public final static String DOMESTIC = "DOMESTIC";
    public final static String ORANGE = "ORANGE_PAYMENT_SLIP";
    public final static String RED = "RED_PAYMENT_SLIP";

    private static final long serialVersionUID = 4387588402051205214L;

    @Element(required = false)
    protected Status status;

    @Element(required = false)
    protected AmountAndCurrency amount;

    @Element(required = false)
    protected ExecutionDate executionDate;

    @Attribute(required = false)
    protected String individualReference = "";

    @Attribute
    protected String debitAccountId;

    @Attribute
    protected String paymentKind;

    @Attribute(required = false)
    protected String paymentTemplate;

    @Element(required = false)
    protected Advice debitAdvice;

    public Payment() {
    }

    public AmountAndCurrency getAmount() {
        return amount;
    }

    public abstract String getBankNameAddress();

    /**
     * The base class always answers null, so code holding only a Payment must check the result
     * before use.
     */
    public BankNumber getBankNumber() {
        return null;
    }

    public String getDebitAccountId() {
        return debitAccountId;
    }

    public Advice getDebitAdvice() {
        return debitAdvice;
    }

    public ExecutionDate getExecutionDate() {
        return executionDate;
    }

    public String getIndividualReference() {
        return individualReference;
    }

    public abstract String getNotification();

    public String getPaymentKind() {
        return paymentKind;
    }

    public String getPaymentTemplate() {
        return paymentTemplate;
    }

    public abstract RecipientAccount getRecipientAccount();

    public abstract Address getRecipientStructuredAddress();

    /**
     * Null at this level; a subclass may return an unstructured address instead.
     */
    public String getRecipientUntructuredAddress() {
        return null;
    }

    /**
     * Null at this level as well, so a reference is only present where a subclass supplies one.
     */
    public ReferenceNumber getReference() {
        return null;
    }

    public Status getStatus() {
        return status;
    }

    public abstract boolean isWagePayment();

    public void setAmount(AmountAndCurrency amount) {
        this.amount = amount;
    }

    public void setDebitAccountId(String debitAccountId) {
        this.debitAccountId = debitAccountId;
    }

    public void setDebitAdvice(Advice debitAdvice) {
        this.debitAdvice = debitAdvice;
    }

    public void setExecutionDate(ExecutionDate executionDate) {
        this.executionDate = executionDate;
    }

    public void setIndividualReference(String individualReference) {
        this.individualReference = individualReference;
    }

    public void setPaymentKind(String paymentKind) {
        this.paymentKind = paymentKind;
    }

    public void setPaymentTemplate(String paymentTemplate) {
        this.paymentTemplate = paymentTemplate;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

}
