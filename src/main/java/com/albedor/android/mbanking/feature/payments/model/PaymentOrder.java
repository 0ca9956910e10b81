package com.albedor.android.mbanking.feature.payments.model;

import com.albedor.android.mbanking.base.service.model.AbstractOrder;
import com.albedor.android.mbanking.feature.payments.model.account_transfer.AccountTransfer;
import com.albedor.android.mbanking.feature.payments.model.domestic_bank_transfer.DomesticPayment;
import com.albedor.android.mbanking.feature.payments.model.international_transfer.InternationalPayment;
import com.albedor.android.mbanking.feature.payments.model.ipi_transfer.IpiPayment;
import com.albedor.android.mbanking.feature.payments.model.orange_transfer.OrangePaymentSlip;
import com.albedor.android.mbanking.feature.payments.model.red.RedPaymentSlip;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * Wraps one payment order read from XML. It holds up to six optional payment-variant elements, a
 * message, a payment id and a raw editability string. getPayment and getPaymentType check the
 * variants in the same order: account transfer, orange, red, domestic, international, then IPI. So
 * the payment returned and the type code always agree, even if more than one variant is set. The
 * editability checks interpret isEditable as blank, as NOT EDITABLE ignoring case, or as the
 * narrower EDITABLE_DELETABLE_ONLY_DEBITACCOUNT_EXECDATE marker.
 */
@Element
public class PaymentOrder extends AbstractOrder {

    /**
     * Contains a space, not an underscore, and is always compared ignoring case, so "not editable"
     * matches too.
     */
    public static final String NOT_EDITABLE = "NOT EDITABLE";

    private final static String EDITABLE_DELETABLE_ONLY_DEBITACCOUNT_EXECDATE = "EDITABLE_DELETABLE_ONLY_DEBITACCOUNT_EXECDATE";

    private static final long serialVersionUID = 4573998378949408635L;

    @Element(required = false)
    private AccountTransfer accountTransfer;

    @Element(required = false)
    private OrangePaymentSlip orangePayment;

    @Element(required = false)
    private DomesticPayment domesticPayment;

    @Element(required = false)
    private InternationalPayment internationalPayment;

    @Element(required = false)
    private IpiPayment ipiPayment;

    @Element(required = false)
    private RedPaymentSlip redPayment;

    @Element(required = false)
    private String message;

    /**
     * Kept as a raw string rather than a boolean; the is... methods below are the only places that
     * interpret it.
     */
    @Attribute(required = false)
    private String isEditable;

    @Attribute(required = false)
    private String paymentId;

    public PaymentOrder() {
    }

    public AccountTransfer getAccountTransfer() {
        return accountTransfer;
    }

    public DomesticPayment getDomesticPayment() {
        return domesticPayment;
    }

    public InternationalPayment getInternationalPayment() {
        return internationalPayment;
    }

    public IpiPayment getIpiPayment() {
        return ipiPayment;
    }

    public String getMessage() {
        return message;
    }

    public OrangePaymentSlip getOrangePayment() {
        return orangePayment;
    }

    public Payment getPayment() {
        // ObjectUtils.firstNonNull returns null when all six variants are null, which corresponds
        // to type 0 from getPaymentType.
        return ObjectUtils.firstNonNull(new Payment[]{accountTransfer, orangePayment, redPayment, domesticPayment, internationalPayment, ipiPayment});
    }

    public String getPaymentId() {
        return paymentId;
    }

    // 1 account transfer, 2 orange slip, 3 red slip, 4 domestic, 5 international, 6 IPI, 0 none
    public int getPaymentType() {
        if (accountTransfer != null)
            return 1;

        if (orangePayment != null)
            return 2;

        if (redPayment != null)
            return 3;

        if (domesticPayment != null)
            return 4;

        if (internationalPayment != null)
            return 5;

        if (ipiPayment != null)
            return 6;

        // Also the result for a freshly constructed order, on which all six variant fields start
        // as null.
        return 0;
    }

    public RedPaymentSlip getRedPayment() {
        return redPayment;
    }

    /**
     * Needs both the StringUtils.isNotBlank check and a value other than NOT_EDITABLE. isEditableOrEmpty
     * differs by also accepting the StringUtils.isBlank case.
     */
    public boolean isEditable() {
        // Examples: null or "  " gives false, "Not Editable" gives false, and any other non-blank
        // text such as "EDITABLE" gives true.
        return StringUtils.isNotBlank(isEditable) && (!StringUtils.defaultString(isEditable).equalsIgnoreCase(NOT_EDITABLE));
    }

    public boolean isEditableDebitAccountAndExecutionDate() {
        // Exact match ignoring case, and narrower than isEditable: every value that passes here
        // also passes isEditable, but "EDITABLE" passes only there.
        return StringUtils.isNotBlank(isEditable) && isEditable.equalsIgnoreCase(EDITABLE_DELETABLE_ONLY_DEBITACCOUNT_EXECDATE);
    }

    public boolean isEditableOrEmpty() {
        // The exact negation of isNonEditable: null gives true, "NOT EDITABLE" gives false, and
        // any other text gives true.
        return StringUtils.isBlank(isEditable) || (!StringUtils.defaultString(isEditable).equalsIgnoreCase(NOT_EDITABLE));
    }

    public boolean isNonEditable() {
        return StringUtils.isNotBlank(isEditable) && StringUtils.defaultString(isEditable).equalsIgnoreCase(NOT_EDITABLE);
    }

    public boolean isPaymentTypeSupported() {
        // Only the IPI variant, type 6, is excluded; an order with no variant at all, type 0,
        // still counts as supported.
        return getPaymentType() != 6;
    }

    public void setAccountTransfer(AccountTransfer accountTransfer) {
        this.accountTransfer = accountTransfer;
    }

    public void setDomesticPayment(DomesticPayment domesticPayment) {
        this.domesticPayment = domesticPayment;
    }

    public void setInternationalPayment(InternationalPayment internationalPayment) {
        this.internationalPayment = internationalPayment;
    }

    public void setIpiPayment(IpiPayment ipiPayment) {
        this.ipiPayment = ipiPayment;
    }

    public void setIsEditable(String isEditable) {
        this.isEditable = isEditable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrangePayment(OrangePaymentSlip orangePayment) {
        this.orangePayment = orangePayment;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setRedPayment(RedPaymentSlip redPayment) {
        this.redPayment = redPayment;
    }
}
