/*
 * Converts between payment type names and int codes (2 to 6, with 0 for none) and classifies an
 * account number string into one of those codes, or 7 when the number is not recognised.
 * classifyAccount tests from most to least specific, so the first match decides the code.
 */
package app.payments2;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.accounts.AccountNumberUtils;
import app.payments.validation.PaymentRules;
import iban.validation.IbanValidator;

import org.apache.commons.lang3.StringUtils;

public abstract class PaymentTypeUtil {
    /**
     * Holds the same two country prefixes that the regex in classifyAccount hard-codes.
     */
    public static final List ibanCountryCodes = Arrays.asList(new String[]{"CH", "LI"});

    /**
     * Codes mirror toPaymentTypeName, from ORANGE_PAYMENT_SLIP 2 to IPI 6. An unknown name, or one
     * StringUtils.isNotBlank rejects, gives 0.
     */
    public static int toPaymentTypeCode(String paymentTypeName) {
        if (StringUtils.isNotBlank(paymentTypeName)) {
            // Matching is case-sensitive: "domestic" falls to the default and gives 0.
            switch (paymentTypeName) {
                case "INTERNATIONAL":
                    return 5;
                case "DOMESTIC":
                    return 4;
                case "IPI":
                    return 6;
                case "RED_PAYMENT_SLIP":
                    return 3;
                case "ORANGE_PAYMENT_SLIP":
                    return 2;
                default:
                    break;
            }
        }

        return 0;
    }

    /**
     * Any code outside 2 to 6, including 0 and the 7 from classifyAccount, gives "".
     */
    public static String toPaymentTypeName(int paymentType) {
        switch(paymentType) {
            case 2:
                return "ORANGE_PAYMENT_SLIP";
            case 3:
                return "RED_PAYMENT_SLIP";
            case 4:
                return "DOMESTIC";
            case 5:
                return "INTERNATIONAL";
            case 6:
                return "IPI";
            default:
                return "";
        }
    }

    public static int classifyAccount(String accountNumber) {
        if (StringUtils.isNotBlank(accountNumber)) {
            // Swiss or Liechtenstein IBAN
            if (StringUtils.isNotBlank(accountNumber) && PaymentRules.isValidIban(accountNumber)
                    && accountNumber.toUpperCase(Locale.US).replace(" ", "").matches("^(CH|LI)[A-Z0-9]{15,}$")) {
                return 4;
            } else if (PaymentRules.isValidIban(accountNumber)) {
                return 5;
            } else if (StringUtils.isNotBlank(accountNumber) && accountNumber.matches("0[1-9]-[0-9]{1,6}-[0-9]")
                    && IbanValidator.hasValidCheckDigit(AccountNumberUtils.formatAccountNumber(accountNumber))) {
                return 2;
            } else {
                return PaymentRules.isValidAccountNumber(accountNumber) ? 3 : 7;
            }
        } else {
            return 0;
        }
    }
}
