/*
 * Builds a payment Recipient from a beneficiary JSON object. It reads beneficiaryAccount and picks
 * a payment type name by testing the value as a Swiss or Liechtenstein IBAN, then any IBAN, then a
 * postal account pattern, then a bank account number. It then wraps the value in an Iban,
 * PostAccount or BankAccount. The first entry of beneficiaryAddress becomes both the address name
 * and the beneficiary. Each private factory stores a machine form and a display form of the
 * account value.
 */
package app.payments2;

import com.albedor.android.mbanking.feature.payments.model.BankAccount;
import com.albedor.android.mbanking.feature.payments.model.Iban;
import com.albedor.android.mbanking.feature.payments.model.PostAccount;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.Recipient;

import java.util.Locale;

import app.accounts.AccountNumberUtils;
import app.payments.validation.PaymentRules;
import iban.validation.IbanValidator;

import json.TypedJsonArray;
import json.TypedJsonObject;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;

public abstract class RecipientParser {
    public RecipientParser() {
    }

    /**
     * Returns null when StringUtils.isBlank holds for beneficiaryAccount. The checks follow classifyAccount's
     * order, but here unrecognised numbers become DOMESTIC.
     */
    public static Recipient parseRecipient(TypedJsonObject beneficiaryJson) throws JSONException {
        // The result is tested for null and for zero length before use below.
        TypedJsonArray beneficiaryAddresses = beneficiaryJson.getArray("beneficiaryAddress");
        String accountId = beneficiaryJson.getString("beneficiaryAccount");
        if (StringUtils.isBlank(accountId)) {
            return null;
        } else {
            Recipient recipient;
            if (StringUtils.isBlank(accountId)) {
                recipient = new Recipient();
            } else if (StringUtils.isNotBlank(accountId) && PaymentRules.isValidIban(accountId)
                    && accountId.toUpperCase(Locale.US).replace(" ", "").matches("^(CH|LI)[A-Z0-9]{15,}$")) {
                // A CH or LI IBAN is typed DOMESTIC, matching code 4 in classifyAccount.
                recipient = new Recipient(newIban(accountId), "DOMESTIC");
            } else if (PaymentRules.isValidIban(accountId)) {
                recipient = new Recipient(newIban(accountId), "INTERNATIONAL");
            } else if (StringUtils.isNotBlank(accountId) && accountId.matches("0[1-9]-[0-9]{1,6}-[0-9]")
                    && IbanValidator.hasValidCheckDigit(AccountNumberUtils.formatAccountNumber(accountId))) {
                recipient = new Recipient(newPostAccount(accountId), "ORANGE_PAYMENT_SLIP");
            } else if (PaymentRules.isValidAccountNumber(accountId)) {
                recipient = new Recipient(newBankAccount(accountId), "RED_PAYMENT_SLIP");
            } else {
                recipient = new Recipient(newBankAccount(accountId), "DOMESTIC");
            }

            // Only index 0 is read; a missing or empty array gives "" for both fields, and any
            // later entries are dropped.
            recipient.getBeneficiaryAddress().setName(beneficiaryAddresses != null && beneficiaryAddresses.length() != 0 ? beneficiaryAddresses.getString(0) : "");
            recipient.setBeneficiary(beneficiaryAddresses != null && beneficiaryAddresses.length() != 0 ? beneficiaryAddresses.getString(0) : "");
            return recipient;
        }
    }

    private static Iban newIban(String ibanValue) {
        Iban iban = new Iban();
        // Stored form is upper case with every space removed, so "ab12 cd" becomes "AB12CD".
        String normalizedIban = StringUtils.isBlank(ibanValue) ? "" : ibanValue.toUpperCase(Locale.US).replace(" ", "");
        iban.setIbanValue(normalizedIban);

        // Display form: groups of four characters separated by spaces
        String formattedIbanValue;
        if (StringUtils.isBlank(normalizedIban)) {
            formattedIbanValue = "";
        } else {
            StringBuilder formattedIban = new StringBuilder(normalizedIban);
            int position = 4;
            // Trace for "ABCDEFGH": a space goes in at 4, giving length 9; position 9 is then not
            // below 9, so no trailing space is added and the result is "ABCD EFGH".
            while (position < formattedIban.length()) {
                formattedIban.insert(position, " ");
                // Steps by five because each inserted space pushes the next four-character
                // boundary one place to the right.
                position += 5;
            }
            formattedIbanValue = formattedIban.toString();
        }

        iban.setIbanValueUi(formattedIbanValue);
        return iban;
    }

    private static PostAccount newPostAccount(String value) {
        PostAccount postAccount = new PostAccount();
        // The value field holds the AccountNumberUtils-formatted number, while the display field
        // keeps the input as received.
        postAccount.setValue(AccountNumberUtils.formatAccountNumber(value));
        postAccount.setValueUi(value);
        return postAccount;
    }

    private static BankAccount newBankAccount(String value) {
        BankAccount bankAccount = new BankAccount();
        bankAccount.setValue(AccountNumberUtils.formatAccountNumber(value));
        bankAccount.setValueUi(value);
        return bankAccount;
    }
}
