package iban.validation;

import java.math.BigInteger;

import org.apache.commons.lang3.StringUtils;

public abstract class IbanValidator {

	/**
	 * validate iban
	 * 
	 * @param iban
	 *            iban to check
	 * @return is iban valid boolean
	 */
	public static boolean isValidIban(String iban) {
		iban = stripSeparators(iban);

		// Length is checked after separators are removed.
		if (StringUtils.isBlank(iban) || iban.length() <= 4) {
			return false;
		}

		// Moves the first four characters to the end, e.g. "CH93..." becomes "...CH93".
		String ibanChecksum = iban.substring(4) + iban.substring(0, 4);

		// convert letters to digits
		StringBuilder ibanDigitBuilder = new StringBuilder();

		for (int i = 0; i < ibanChecksum.length(); i++) {
			char c = ibanChecksum.charAt(i);
			// Character.getNumericValue returns values from 10 to 35 for alphabetic
			int numericValue = Character.getNumericValue(c);

			// Any character without a non-negative numeric value rejects the IBAN. Lowercase
			// letters map the same way as uppercase.
			if (-1 < numericValue) {
				ibanDigitBuilder.append(numericValue);
			} else {
				return false;
			}
		}

		// The digit string modulo 97 must equal 1. BigInteger handles strings longer than a long
		// can hold.
		return new BigInteger(ibanDigitBuilder.toString()).mod(new BigInteger("97")).intValue() == 1;
	}

	/**
	 * Check of the checkDigit
	 * @param number to to be checked
	 * @return Valid value
	 */
	public static boolean hasValidCheckDigit(String number) {
		// Expects only digits once separators are removed. A non-digit last character throws
		// NumberFormatException.
		number = stripSeparators(number);

		if (StringUtils.isBlank(number)) {
			return false;
		}
		
		if (number.length() < 2) {
			return false;
		}
		
		int checkDigit = Integer.parseInt(String.valueOf(number.charAt(number.length() - 1)));
		char[] numberWithoutCheckDigit = number.substring(0, number.length() - 1).toCharArray();
		int[] table = { 0, 9, 4, 6, 8, 2, 7, 1, 3, 5 };

		int n = 0;
		for (char symbol : numberWithoutCheckDigit) {
			int digit = symbol - '0'; // the difference between ASCII values returns numeric value
			n = table[(n + digit) % 10];
		}

		// The check digit must complete the final running value n: n = 0 requires 0, and n = 3
		// requires 7.
		return (10 - n) % 10 == checkDigit;
	}

	/**
	 * Method that remove blanks or hyphens
	 * @param number to remove blanks and hyphens
	 * @return ouput change
	 */
	public static String stripSeparators(String number) {
		// Only plain spaces and hyphens are removed; other whitespace stays.
		if (StringUtils.isBlank(number)) {
			return number;
		}

		if (number.contains(" ")) {
			number = number.replaceAll(" ", "");
		}
		if (number.contains("-")) {
			number = number.replace("-", "");
		}
		return number;
	}
}
