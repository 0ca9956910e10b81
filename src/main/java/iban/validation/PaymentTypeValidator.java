/*
 * Decides whether a payment to an account may go ahead by classifying the account id and applying
 * that class's rules. Depending on the class these are format and check-digit tests, reference
 * validity, a per-feature enabled flag from CardConfig and, for foreign IBANs, the user's
 * permission.
 */
package iban.validation;

import app.common.CardConfig;

import com.albedor.android.mbanking.base.service.model.GeneralPermissions;

import payment.AccountTypeClassifier;

import app.accounts.AccountNumberUtils;

import org.apache.commons.lang3.StringUtils;

public abstract class PaymentTypeValidator {

	public static boolean isPaymentAllowed(String accountId, String mostRestrictedReferenceNumber, GeneralPermissions permissions) {
		final String accountType = AccountTypeClassifier.classifyAccount(accountId);

		// Account classes not listed in this switch fall through to false.
		switch (accountType) {
		case "account_number_red_tp":
			// The pattern is two digits with no leading zero, a dash, one to six digits, a dash
			// and one digit: "12-3456-7" matches, "01-3456-7" does not.
			final boolean rightFormat = !StringUtils.isBlank(accountId) && accountId.matches("[1-9][0-9]-[0-9]{1,6}-[0-9]");
			return ((rightFormat && IbanValidator.hasValidCheckDigit(AccountNumberUtils.formatAccountNumber(accountId))))
					&& CardConfig.getNamedConfig("redPayInSlip").getBoolean("enabled");
		case "account_number_orange_tp":
			// Same shape, but the first digit must be 0 followed by 1-9, so "01-3456-7" matches;
			// the reference must also pass isValidQrReference.
			final boolean rightOrangeAccount = !StringUtils.isBlank(accountId) && accountId.matches("0[1-9]-[0-9]{1,6}-[0-9]");
			return (rightOrangeAccount && IbanValidator.hasValidCheckDigit(AccountNumberUtils.formatAccountNumber(accountId)))
					&& FieldValidator.isValidQrReference(mostRestrictedReferenceNumber) && CardConfig.getNamedConfig("orangePayInSlip").getBoolean("enabled");
		case "iban_qr_tp":
			// QR-IBAN payments share the orangePayInSlip flag with orange slips.
			return IbanCountryValidator.isQrIban(accountId)
					&& FieldValidator.isValidQrReference(mostRestrictedReferenceNumber) && CardConfig.getNamedConfig("orangePayInSlip").getBoolean("enabled");
		case "iban_tp":
			return IbanCountryValidator.isOtherCountryIban(accountId) && IbanCountryValidator.isValidIban(accountId)
					&& CardConfig.getNamedConfig("internationalTransfer").getBoolean("enabled") && permissions.isPaymentInternationalAllowed();
		case "iban_domestic_tp":
			final String refType = AccountTypeClassifier.getReferenceNumberType(accountId, mostRestrictedReferenceNumber);
			boolean allowed = false;
			// Only creditor references and payments without a reference can pass; any other
			// reference type leaves allowed false.
			if (refType.equals("creditor_reference_number_tp")) {
				allowed = IbanCountryValidator.isValidChOrLiIban(accountId) && FieldValidator.isValidCreditorReference(mostRestrictedReferenceNumber);
			} else if (refType.equals("without_reference_tp")) {
				allowed = !IbanCountryValidator.isQrIban(accountId) && IbanCountryValidator.isValidChOrLiIban(accountId);
			}
			return allowed && CardConfig.getNamedConfig("domesticBankTransfer").getBoolean("enabled");
		case "proprietary_account":
			// Proprietary accounts skip every check, including any config flag.
			return true;
		}

		return false;
	}

}
