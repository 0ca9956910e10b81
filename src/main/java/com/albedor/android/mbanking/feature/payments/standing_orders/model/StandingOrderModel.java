/*
 * Holds one standing order as read from XML attributes and child elements by Simple XML. Every
 * field is optional, so absent values stay null or zero. Dates, counts and codes are kept as the
 * raw strings the service sends, and nothing here parses or checks them. The only derived value is
 * isEditable(), which compares the isEditable attribute against a fixed marker. Because the class
 * is Serializable, Java serialization of an instance also needs any non-null AmountAndCurrency and
 * ExecutionPeriod values to be serializable.
 */
package com.albedor.android.mbanking.feature.payments.standing_orders.model;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;
import com.albedor.android.mbanking.feature.payments.visieren.model.ExecutionPeriod;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * ServiceModel for a single standing order.
 */

public class StandingOrderModel implements Serializable {

    public static final String VALID_UNTIL = "validUntil";
    public static final String NUMBER_OF_EXECUTIONS = "numberOfExecutions";
    public static final String UNTIL_REVOCATION = "unitlRevocation";

    /**
     * Compared exactly and case-sensitively, so only this spelling, with one space, marks an order
     * as not editable.
     */
    private static final String IS_NOT_EDITABLE = "NOT EDITABLE";
    @Attribute(required = false)
    private String orderId;

    @Attribute(required = false)
    private String status;

    @Attribute(required = false)
    private String debitAccount;

    @Attribute(required = false)
    private String beneficiary;

    /**
     * Read from a nested child element, unlike the flat attributes around it, and null when
     * absent.
     */
    @Element(required = false)
    private AmountAndCurrency amount;

    /**
     * Also a nested element, and null when the response has no execution period.
     */
    @Element(required = false)
    private ExecutionPeriod executionPeriod;

    @Attribute(required = false)
    private String periodicity;

    /**
     * A missing attribute leaves it at 0, the same value as an explicit 0.
     */
    @Attribute(required = false)
    private short untilRevocation;

    @Attribute(required = false)
    private String autoAdjust;

    @Attribute(required = false)
    private String holidayRule;

    /**
     * validUntil and numberOfExecution are plain strings, and nothing here turns them into a date
     * or number.
     */
    @Attribute(required = false)
    private String validUntil;

    @Attribute(required = false)
    private String numberOfExecution;

    @Attribute(required = false)
    private String interruptionStartDate;

    @Attribute(required = false)
    private String interruptionEndDate;

    @Attribute(required = false)
    private String nextExecutionDate;

    /**
     * Taken from the text of a child element rather than an attribute, and has a getter but no
     * setter.
     */
    @Element(required = false)
    private String message;

    @Attribute(required = false)
    private String createdBy;

    @Attribute(required = false)
    private String paymentId;

    /**
     * approvedByOne, approvedByTwo and signaturesFrom are independent attributes, and nothing here
     * checks one against another.
     */
    @Attribute(required = false)
    private String approvedByOne;

    @Attribute(required = false)
    private String approvedByTwo;

    @Attribute(required = false)
    private String signaturesFrom;

    @Attribute(required = false)
    private String amountKind;

    /**
     * Raw attribute text, interpreted by the isEditable() method that shares its name; Java keeps
     * the field and the method apart.
     */
    @Attribute(required = false)
    private String isEditable;

    /**
     * True when the attribute is null, empty or whitespace, or is any text other than the marker:
     * null gives true, "NOT EDITABLE" gives false, and "not editable" and " NOT EDITABLE" both
     * give true.
     */
    public boolean isEditable() {
        return StringUtils.isBlank(isEditable)
                || !StringUtils.equals(isEditable, IS_NOT_EDITABLE);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDebitAccount() {
        return debitAccount;
    }

    public void setDebitAccount(String debitAccount) {
        this.debitAccount = debitAccount;
    }

    public String getBeneficiary() {
        return beneficiary;
    }

    public void setBeneficiary(String beneficiary) {
        this.beneficiary = beneficiary;
    }

    public AmountAndCurrency getAmount() {
        return amount;
    }

    public void setAmount(AmountAndCurrency amount) {
        this.amount = amount;
    }

    public ExecutionPeriod getExecutionPeriod() {
        return executionPeriod;
    }

    public void setExecutionPeriod(ExecutionPeriod executionPeriod) {
        this.executionPeriod = executionPeriod;
    }

    public String getPeriodicity() {
        return periodicity;
    }

    public void setPeriodicity(String periodicity) {
        this.periodicity = periodicity;
    }

    public short getUntilRevocation() {
        return untilRevocation;
    }

    public void setUntilRevocation(short untilRevocation) {
        this.untilRevocation = untilRevocation;
    }

    public String getAutoAdjust() {
        return autoAdjust;
    }

    public void setAutoAdjust(String autoAdjust) {
        this.autoAdjust = autoAdjust;
    }

    /**
     * The accessor names are plural, while the field and its XML attribute stay holidayRule.
     */
    public String getHolidayRules() {
        return holidayRule;
    }

    public void setHolidayRules(String holidayRule) {
        this.holidayRule = holidayRule;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    /**
     * Returns the raw string, so a missing attribute gives null, not "0".
     */
    public String getNumberOfExecution() {
        return numberOfExecution;
    }

    public void setNumberOfExecution(String numberOfExecution) {
        this.numberOfExecution = numberOfExecution;
    }

    public String getInterruptionStartDate() {
        return interruptionStartDate;
    }

    public void setInterruptionStartDate(String interruptionStartDate) {
        this.interruptionStartDate = interruptionStartDate;
    }

    public String getInterruptionEndDate() {
        return interruptionEndDate;
    }

    public void setInterruptionEndDate(String interruptionEndDate) {
        this.interruptionEndDate = interruptionEndDate;
    }

    public String getNextExecutionDate() {
        return nextExecutionDate;
    }

    public void setNextExecutionDate(String nextExecutionDate) {
        this.nextExecutionDate = nextExecutionDate;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getApprovedByOne() {
        return approvedByOne;
    }

    public void setApprovedByOne(String approvedByOne) {
        this.approvedByOne = approvedByOne;
    }

    public String getApprovedByTwo() {
        return approvedByTwo;
    }

    public void setApprovedByTwo(String approvedByTwo) {
        this.approvedByTwo = approvedByTwo;
    }

    public String getSignaturesFrom() {
        return signaturesFrom;
    }

    public void setSignaturesFrom(String signaturesFrom) {
        this.signaturesFrom = signaturesFrom;
    }

    public String getAmountKind() {
        return amountKind;
    }

    public void setAmountKind(String amountKind) {
        this.amountKind = amountKind;
    }
}
