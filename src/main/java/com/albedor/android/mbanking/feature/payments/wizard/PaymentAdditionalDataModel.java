package com.albedor.android.mbanking.feature.payments.wizard;

import com.albedor.android.mbanking.base.service.model.AdvicePermissions;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.feature.payments.model.Advice;
import com.albedor.android.mbanking.feature.payments.model.Payment;
import com.albedor.android.mbanking.feature.payments.model.account_transfer.AccountTransfer;
import com.albedor.android.mbanking.feature.payments.model.international_transfer.InternationalPayment;
import com.albedor.android.mbanking.feature.payments.model.orange_transfer.OrangePaymentSlip;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * The Class PaymentAdditionalDataModel.
 */
public class PaymentAdditionalDataModel implements Serializable {

    private static final long serialVersionUID = -2944635331697552506L;

    private String individualReference;
    private boolean wagePayment;
    private boolean wagePaymentAllowed;
    private AdvicePermissions debitAdvice;
    private AdvicePermissions creditAdvice;
    private boolean isExpressPayment;
    private boolean isExpressPaymentAvailable;
    private String bankInstructions;

    /**
     * Instantiates a new payment additional data model.
     *
     * @param paymentType
     *         the payment type
     * @param permissionsAndDefaultResponse
     */
    public PaymentAdditionalDataModel(final int paymentType,
                                      final PermissionAndDefaultResponse permissionsAndDefaultResponse) {
        // For a new payment, the debit advice always comes from the session defaults. The credit
        // advice and bank instructions are filled only for the types below. For any other type
        // they stay null and express payment stays unavailable; wage and express start off.
        debitAdvice = permissionsAndDefaultResponse.getDefaultDebitAdvice();
        individualReference = "";
        // As for an edited payment, wage payment is allowed except for account transfers and
        // orange slips.
        wagePaymentAllowed = paymentType != 1 && paymentType != 2;

        // account transfer
        if (paymentType == 1) {
            // Only account transfers carry a credit advice, so other types keep creditAdvice null.
            creditAdvice = permissionsAndDefaultResponse.getDefaultCreditAdvice();
        }

        // international payment
        if (paymentType == 5) {
            bankInstructions = "";
            // Express payment is offered only for international payments. isExpressPayment itself
            // starts false, because there is no setter for it.
            isExpressPaymentAvailable = true;
        }

    }

    /**
     * Instantiates a new payment additional data model.
     *
     * @param payment
     *         the payment
     * @param permissionsAndDefaultResponse
     */
    public PaymentAdditionalDataModel(final Payment payment, final PermissionAndDefaultResponse permissionsAndDefaultResponse) {
        debitAdvice = new AdvicePermissions();
        // Advice ids arrive as strings and are parsed here, so an id that is not numeric throws
        // NumberFormatException. The name is looked up by the original string id.
        debitAdvice.setAdviceId(Integer.parseInt(payment.getDebitAdvice().getAdviceId()));
        debitAdvice.setName(permissionsAndDefaultResponse.getAdviceNameById(payment.getDebitAdvice().getAdviceId()));

        // This is an exact class match, not instanceof, so a subclass of AccountTransfer gets no
        // credit advice. The checks at 77 and 84 use the same rule.
        if (payment.getClass().equals(AccountTransfer.class)) {
            creditAdvice = new AdvicePermissions();
            Advice beneficiaryAdvice = ((AccountTransfer) payment).getBeneficiaryAdvice();
            creditAdvice.setAdviceId(Integer.parseInt(beneficiaryAdvice.getAdviceId()));
            creditAdvice.setName(permissionsAndDefaultResponse.getAdviceNameById(beneficiaryAdvice.getAdviceId()));
        }

        wagePayment = payment.isWagePayment();
        // Wage payment is allowed for every payment class except exactly OrangePaymentSlip and
        // AccountTransfer.
        wagePaymentAllowed = !payment.getClass().equals(OrangePaymentSlip.class) && !payment.getClass().equals(AccountTransfer.class);

        String individualReference = payment.getIndividualReference();
        this.individualReference = !StringUtils.isNotBlank(individualReference)
                ? ""
                : individualReference;

        if (payment.getClass().equals(InternationalPayment.class)) {
            InternationalPayment internationalPayment = (InternationalPayment) payment;
            isExpressPaymentAvailable = true;
            isExpressPayment = internationalPayment.getExpressPayment();
            // Null bank instructions become an empty string.
            bankInstructions = internationalPayment.getBankInstructions() == null
                    ? ""
                    : internationalPayment.getBankInstructions();
        }
    }

    /**
     * Gets the bankInstructions.
     *
     * @return the bankInstructions
     */
    public String getBankInstructions() {
        return bankInstructions;
    }

    /**
     * Gets the credit advice.
     *
     * @return the creditAdvice
     */
    public AdvicePermissions getCreditAdvice() {
        return creditAdvice;
    }

    /**
     * Gets the debit advice.
     *
     * @return the debitAdvice
     */
    public AdvicePermissions getDebitAdvice() {
        return debitAdvice;
    }

    /**
     * Gets the individual reference.
     *
     * @return the individualReference
     */
    public String getIndividualReference() {
        return individualReference;
    }

    /**
     * Checks if is express payment.
     *
     * @return true, if is express payment
     */
    public boolean isExpressPayment() {
        return isExpressPayment;
    }

    /**
     * Checks if is express payment available.
     *
     * @return the isExpressPaymentAvailable
     */
    public boolean isExpressPaymentAvailable() {
        return isExpressPaymentAvailable;
    }

    /**
     * Checks if is wage payment.
     *
     * @return true, if is wage payment
     */
    public boolean isWagePayment() {
        return wagePayment;
    }

    /**
     * Checks if is wage payment allowed.
     *
     * @return true, if is wage payment allowed
     */
    public boolean isWagePaymentAllowed() {
        return wagePaymentAllowed;
    }

    /**
     * Sets the bankInstructions.
     *
     * @param bankInstructions
     *         the bankInstructions to set
     */
    public void setBankInstructions(final String bankInstructions) {
        this.bankInstructions = bankInstructions;
    }
}
