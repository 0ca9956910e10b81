/*
 * Classifies an account string into a type key by checking spaces-free patterns in a fixed order.
 * It also maps a creditor account's type to a reference-number type key, returning an empty string
 * where no type applies.
 */
package payment;

import iban.validation.IbanCountryValidator;

import org.apache.commons.lang3.StringUtils;

/**
 * The Class AccountTypeClassifier is a utility class to determine account types from account numbers.
 */
public abstract class AccountTypeClassifier {

    /**
     * Guess account type from account name.
     *
     * @param accountName the account name
     * @return the string
     */
    public static String classifyAccount(final String accountName) {
        // Spaces are removed first so grouped input such as "12 - 3456 - 7" is checked as
        // "12-3456-7"; a null or all-space name becomes blank and is classified as unknown.
        final String accName = StringUtils.remove(accountName, " ");
        String result;

        if (StringUtils.isBlank(accName)) {
            result = "unknown_tp";
        } else if (accName.matches("[1-9][0-9]-[0-9]{1,6}-[0-9]")) {
            result = "account_number_red_tp";
        } else if (accName.matches("0[1-9]-[0-9]{1,6}-[0-9]")) {
            result = "account_number_orange_tp";
        } else if (IbanCountryValidator.isOtherCountryIban(accName)) {
            result = "iban_tp";
        } else if (IbanCountryValidator.isQrIban(accName)) {
            result = "iban_qr_tp";
        } else if (IbanCountryValidator.isChOrLiIban(accName)) {
            result = "iban_domestic_tp";
        } else {
            result = "proprietary_account";
        }
        return result;
    }
    
    /**
     * Returns "" for a blank creditor id and for every type that has no reference-number type.
     */
    public static String getReferenceNumberType(String creditorsId, String reference) {
    	String resultString = "";
    	if (StringUtils.isBlank(creditorsId))
    		return resultString;
    	
        switch (AccountTypeClassifier.classifyAccount(creditorsId)) {
            case "account_number_orange_tp": {
                resultString = "orange_reference_number_tp";
                break;
            }
            case "iban_qr_tp": {
                resultString = "qr_reference_number_tp";
                break;
            }
            case "iban_domestic_tp": {
                // The IBAN check here is applied to the creditorsId as given, not to the
                // spaces-free form used for classifying.
                if (IbanCountryValidator.isValidIban(creditorsId)) {
                    // A valid domestic IBAN gives a creditor reference when a reference is
                    // present, otherwise a without-reference type; an invalid one keeps "".
                    if (StringUtils.isNotBlank(reference)) {
                        resultString = "creditor_reference_number_tp";
                    }
                    else {
                        resultString = "without_reference_tp";
                    }
                }
                break;
            }
            // These types have no reference-number type and leave the result empty.
            case "iban_tp": {
                break;
            }
            case "account_number_red_tp": {
                break;
            }
            case "proprietary_account": {
                break;
            }
            case "unknown_tp": {
                break;
            }
        }
        return resultString;    	
    }
}
