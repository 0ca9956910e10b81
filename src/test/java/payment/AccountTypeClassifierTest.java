/*
 * Samples each account kind the classifier names, the reference kind required for a given account
 * and reference, and the payment kind RecipientParser gives a searched recipient built from JSON.
 */
package payment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.payments2.RecipientParser;
import json.TypedJsonObject;

/** The account kinds the recipient form tells apart, and the reference each kind asks for. */
public class AccountTypeClassifierTest {

    @Test
    public void accountKindsFollowTheAccountsForm() {
        assertEquals("account_number_red_tp", AccountTypeClassifier.classifyAccount("30-1234-8"));
        assertEquals("account_number_orange_tp", AccountTypeClassifier.classifyAccount("01-39139-1"));
        assertEquals("iban_tp", AccountTypeClassifier.classifyAccount("DE89 3704 0044 0532 0130 00"));
        // The institution digits 31999 lie in the 30000 to 31999 range that marks a Swiss QR-IBAN;
        // the next line shows that hyphens are ignored.
        assertEquals("iban_qr_tp", AccountTypeClassifier.classifyAccount("CH44 3199 9123 0008 8901 2"));
        assertEquals("iban_qr_tp", AccountTypeClassifier.classifyAccount("CH44-3199-9123-0008-8901-2"));
        // The institution digits 00762 fall outside that range, so this valid Swiss IBAN counts as
        // domestic.
        assertEquals("iban_domestic_tp", AccountTypeClassifier.classifyAccount("CH9300762011623852957"));
        assertEquals("proprietary_account", AccountTypeClassifier.classifyAccount("12345678"));
        assertEquals("unknown_tp", AccountTypeClassifier.classifyAccount(" "));
    }

    @Test
    public void referenceKindFollowsTheAccount() {
        assertEquals("orange_reference_number_tp", AccountTypeClassifier.getReferenceNumberType("01-39139-1", ""));
        // A QR-IBAN gets the QR reference kind even when the reference is empty.
        assertEquals("qr_reference_number_tp", AccountTypeClassifier.getReferenceNumberType("CH4431999123000889012", ""));
        assertEquals("creditor_reference_number_tp", AccountTypeClassifier.getReferenceNumberType("CH9300762011623852957", "RF18539007547034"));
        assertEquals("without_reference_tp", AccountTypeClassifier.getReferenceNumberType("CH9300762011623852957", ""));
        // Changing the last IBAN digit from 7 to 8 breaks the modulo-97 check, so no kind is given
        // despite a valid creditor reference.
        assertEquals("", AccountTypeClassifier.getReferenceNumberType("CH9300762011623852958", "RF18539007547034"));
        assertEquals("", AccountTypeClassifier.getReferenceNumberType("30-1234-8", "123"));
    }

    @Test
    public void foundRecipientsTakeTheAccountsPaymentKind() throws Exception {
        assertEquals("INTERNATIONAL", foundRecipientKind("DE89370400440532013000"));
        assertEquals("DOMESTIC", foundRecipientKind("CH6900700110001234567"));
        assertEquals("ORANGE_PAYMENT_SLIP", foundRecipientKind("01-39139-1"));
    }

    /** The payment kind of a recipient as the recipient search answers it. */
    private static String foundRecipientKind(String account) throws Exception {
        // The account is pasted into the JSON text unescaped, so it must hold no quote or
        // backslash.
        return RecipientParser.parseRecipient(new TypedJsonObject(
                "{\"beneficiaryAddress\": [\"Muster GmbH\"], \"beneficiaryAccount\": \"" + account + "\"}")).getPaymentKind();
    }
}
