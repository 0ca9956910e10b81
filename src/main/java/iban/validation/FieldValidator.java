package iban.validation;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class FieldValidator {

	/**
	 * validate bic
	 * 
	 * @param s
	 *            bic to check
	 * @return is bic valid boolean
	 */
	public static boolean isValidBic(String s) {
		s = IbanValidator.stripSeparators(s);

		if (StringUtils.isBlank(s)) {
			return false;
		}

		// Eight or eleven characters, counted after separators are removed.
		if (!(s.length() == 8 || s.length() == 11)) {
			return false;
		}

		// The first six must be letters. The remaining two or five may be letters or digits.
		String firstPart = s.substring(0, 6);
		String secondPart = s.substring(6);

		return (StringUtils.isBlank(firstPart) || firstPart.matches("[a-zA-Z]*")) && (StringUtils.isBlank(secondPart) || secondPart.matches("[a-zA-Z0-9]*"));
	}

	/**
	 * validate creditor reference
	 * 
	 * @param s
	 *            to check
	 * @return is creditor reference valid boolean
	 */
	public static boolean isValidCreditorReference(String s) {
		s = IbanValidator.stripSeparators(s);

		if (StringUtils.isBlank(s)) {
			return false;
		}

		if (!(StringUtils.isBlank(s) || s.matches("[a-zA-Z0-9]*"))) {
			return false;
		}

		// At most 25 characters, starting with RF in any case, and it must pass the same mod-97
		// check as an IBAN.
		return s.length() <= 25 && s.toUpperCase().startsWith("RF") && IbanValidator.isValidIban(s);
	}

	/**
	 * validate qr reference
	 * 
	 * @param s
	 *            to check
	 * @return is qr reference valid boolean
	 */
	public static boolean isValidQrReference(String s) {
		s = IbanValidator.stripSeparators(s);

		if (StringUtils.isBlank(s)) {
			return false;
		}

		if (!(StringUtils.isBlank(s) || s.matches("[0-9]*"))) {
			return false;
		}

		// Digits only, from 1 to 27 of them, with the last one checked by hasValidCheckDigit.
		if (s.length() <= 0 || s.length() > 27) {
			return false;
		}

		return IbanValidator.hasValidCheckDigit(s);
	}

	/**
	 * validate clearing number
	 * 
	 * @param s
	 *            clearing number to check
	 * @return is clearing number valid boolean
	 */
	public static boolean isValidClearingNumber(String s) {
		s = IbanValidator.stripSeparators(s);

		if (StringUtils.isBlank(s)) {
			return false;
		}

		final List<String> excludedNumbers = Arrays.asList(new String[] { "000", "0000", "00000" });

		// Three to five digits. The all-zero values "000", "0000" and "00000" are rejected.
		boolean legal = 3 <= s.length() && s.length() <= 5;
		if (StringUtils.isBlank(s) || s.matches("[0-9]*")) {
			legal = legal && !excludedNumbers.contains(s);
		} else {
			return false;
		}

		return legal;
	}

}
