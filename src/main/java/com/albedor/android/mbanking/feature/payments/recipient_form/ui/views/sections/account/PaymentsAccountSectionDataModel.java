/*
 * Holds the account section's state: a recipient account, an optional reference number, an integer
 * payment type and two flags saying whether the account and the reference should be validated.
 * Each constructor fills these from one source: raw strings, a QR bill, a saved recipient, a
 * scanned slip or an existing payment. There are no setters, so the values stay as the constructor
 * left them, and which fields are null or true depends on the constructor used.
 */
package com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.account;

import com.albedor.android.mbanking.feature.payments.model.Payment;
import com.albedor.android.mbanking.feature.payments.recipient_form.model.ReferenceNumber;
import com.albedor.android.mbanking.feature.payments.scanner.model.SlipData;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.Recipient;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.RecipientAccount;
import com.albedor.slipscanner.model.QrBill;

import app.payments2.PaymentTypeUtil;

import java.io.Serializable;

import app.recipient.RecipientAccountParser;
import app.recipient.ReferenceNumberFactory;

/**
 * Data Model used by {@link PaymentsAccountSectionView}.
 */
public class PaymentsAccountSectionDataModel implements Serializable {


    private RecipientAccount account;
    private ReferenceNumber reference;
    /**
     * Left at 0 by the no-argument and single-string constructors.
     */
    private int paymentType = 0;
    /**
     * Both flags default to false; only the single-string, QR bill, recipient and slip
     * constructors set either of them.
     */
    private boolean validateAccountSection;
    private boolean validateReferenceNumber;

    /**
     * Starts with empty account and reference objects, so neither getter returns null after this
     * constructor.
     */
    public PaymentsAccountSectionDataModel() {
        this.account = new RecipientAccount();
        this.reference = new ReferenceNumber();
    }

    public PaymentsAccountSectionDataModel(String account) {
        // The same string is passed for both arguments, and reference stays null.
        this.account = new RecipientAccount(account, account);
        validateAccountSection = true;
    }

    public PaymentsAccountSectionDataModel(String accountString, String referenceString,
                                           int paymentType) {
        this.account = RecipientAccountParser.parseRecipientAccount(accountString);
        // referenceString must not be null; an empty one leaves reference null, and neither flag
        // is set by this constructor.
        if (!referenceString.isEmpty()) {
            this.reference = ReferenceNumberFactory.buildReferenceNumber(referenceString, accountString);
        }
        this.paymentType = paymentType;
    }

    public PaymentsAccountSectionDataModel(QrBill qrBill) {
        this.account = RecipientAccountParser.parseRecipientAccount(qrBill.getAccountNumber());
        validateAccountSection = true;
        this.reference = ReferenceNumberFactory.buildReferenceNumber(qrBill.getReference(),
                qrBill.getAccountNumber());
        validateReferenceNumber = true;
        // The type is derived from the parsed account value rather than read from the bill.
        this.paymentType = PaymentTypeUtil.classifyAccount(account.getValue());
    }

    public PaymentsAccountSectionDataModel(Recipient recipient) {
        this.account = recipient.getAccount();
        validateAccountSection = true;
        // Without a reference number, reference stays null and only the account is flagged for
        // validation.
        if (recipient.getReferenceNumber() != null) {
            this.reference = recipient.getReferenceNumber();
            validateReferenceNumber = true;
        }

        this.paymentType = recipient.getPaymentType();
    }

    public PaymentsAccountSectionDataModel(SlipData recipient) {
        // A post account takes precedence over the konto fields. That branch fixes type 3 and
        // builds no reference. The other branch uses konto and refnr, fixes type 2, and flags the
        // reference but not the account.
        if (recipient.getPostAccount() != null) {
            this.account = RecipientAccountParser.parseRecipientAccount(recipient.getPostAccount());
            validateAccountSection = true;
            this.paymentType = 3;
        } else {
            this.account = RecipientAccountParser.parseRecipientAccount(recipient.getKonto());
            validateAccountSection = false;
            this.reference = ReferenceNumberFactory.buildReferenceNumber(recipient.getRefnr(),
                    recipient.getKonto());
            validateReferenceNumber = true;
            this.paymentType = 2;
        }
    }


    public PaymentsAccountSectionDataModel(Payment payment) {
        // Copies account and reference as given and maps the payment kind to a type code; both
        // validation flags stay false.
        this.account = payment.getRecipientAccount();
        this.reference = payment.getReference();
        this.paymentType = PaymentTypeUtil.toPaymentTypeCode(payment.getPaymentKind());
    }

    public RecipientAccount getAccount() {
        return account;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public ReferenceNumber getReference() {
        return reference;
    }

    public boolean isValidateAccountSection() {
        return validateAccountSection;
    }

    public boolean isValidateReferenceNumber() {
        return validateReferenceNumber;
    }
}
