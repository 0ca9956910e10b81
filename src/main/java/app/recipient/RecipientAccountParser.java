/*
 * Turns a typed recipient account number into a RecipientAccount. PaymentTypeUtil classifies the
 * number, and the returned type id decides whether it is recorded as an IBAN, a bank account or a
 * post account, each with a compact value and a display value. Type ids other than 2 to 6, and
 * type 5 or 6 input that fails IBAN validation, leave the account as first constructed.
 */
package app.recipient;

import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.RecipientAccount;

import app.payments2.PaymentTypeUtil;

import iban.validation.IbanCountryValidator;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public abstract class RecipientAccountParser {

    public static String formatAccountNumber(String accountNumber) {
        if (StringUtils.isBlank(accountNumber)) {
            return "";
        }

        // Only plain spaces are removed before grouping; for example "ab12cd34ef" comes out as
        // "AB12 CD34 EF".
        String bs = StringUtils.remove(accountNumber, " ");
        StringBuilder formatted = new StringBuilder(bs);
        // insert a space after every group of four characters
        for (int i = 4; i < formatted.length(); i += 5) {
            // The index steps by five because each insert lengthens the builder by one, so the
            // next boundary lies four characters past the space just added.
            formatted.insert(i, " ");
        }
        return formatted.toString().toUpperCase(Locale.US);
    }

    public static RecipientAccount parseRecipientAccount(final String accountNumber) {
        if (StringUtils.isEmpty(accountNumber)) {
            return null;
        }

        // Both constructor arguments start as the raw input, and that is what the caller gets when
        // no case below updates the account.
        RecipientAccount result = new RecipientAccount(accountNumber, accountNumber);

        int recipientAccountTypeId = PaymentTypeUtil.classifyAccount(accountNumber);
        switch (recipientAccountTypeId) {
            case 5:
            case 6:
                if (IbanCountryValidator.isValidIban(accountNumber)) {
                    result.updateIban(
                            StringUtils.isBlank(accountNumber) ? "" : accountNumber.toUpperCase(Locale.US).replace(" ", ""),
                            formatAccountNumber(accountNumber)
                    );
                }
                break;
            case 4:
                if (IbanCountryValidator.isValidChOrLiIban(accountNumber)) {
                    result.updateIban(
                            StringUtils.isBlank(accountNumber) ? "" : accountNumber.toUpperCase(Locale.US).replace(" ", ""),
                            formatAccountNumber(accountNumber)
                    );
                } else {
                    result.updateBankAccount(
                            StringUtils.isBlank(accountNumber) ? "" : accountNumber.toUpperCase(Locale.US).replace(" ", ""),
                            formatAccountNumber(accountNumber)
                    );
                }
                break;
            case 2:
            case 3:
                String account = "";
                if (!StringUtils.isBlank(accountNumber)) {
                    // A three-part hyphenated number has its middle part left-padded with zeros to
                    // six digits and the hyphens dropped, so "12-345-6" becomes "120003456"; any
                    // other shape is kept exactly as typed.
                    String accountParts[] = accountNumber.split("-");

                    if (accountParts.length == 3) {
                        String zeroesPart = accountParts[1];

                        while (zeroesPart.length() < 6) {
                            zeroesPart = "0" + zeroesPart;
                        }
                        account = accountParts[0] + zeroesPart + accountParts[2];

                    } else {
                        account = accountNumber;
                    }
                }

                result.updatePostAccount(account, accountNumber);
                break;
        }

        return result;
    }

}
