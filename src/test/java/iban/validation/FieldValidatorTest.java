/*
 * Pins the recipient form's field checks with accepted and rejected samples: BIC length and
 * character classes, Swiss clearing numbers, and QR and creditor references with their check
 * digits.
 */
package iban.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The bank number and reference rules of the recipient form. */
public class FieldValidatorTest {

    @Test
    public void bicHasSixLettersThenTwoOrFiveLettersOrDigits() {
        assertTrue(FieldValidator.isValidBic("COBADEFF"));
        assertTrue(FieldValidator.isValidBic("cobadeffxxx"));
        assertTrue(FieldValidator.isValidBic("UBSWCHZH80A"));
        // Nine characters are neither 8 nor 11, so a BIC one letter past the short form fails.
        assertFalse(FieldValidator.isValidBic("COBADEFFX"));
        // The length of 11 fits, but a digit among the first six (bank and country letters) is
        // refused.
        assertFalse(FieldValidator.isValidBic("COBA1EFFXXX"));
        assertFalse(FieldValidator.isValidBic(""));
    }

    @Test
    public void clearingNumberHasThreeToFiveDigitsNotAllZero() {
        assertTrue(FieldValidator.isValidClearingNumber("100"));
        assertTrue(FieldValidator.isValidClearingNumber("00762"));
        assertFalse(FieldValidator.isValidClearingNumber("42"));
        assertFalse(FieldValidator.isValidClearingNumber("123456"));
        // Four zeros have an allowed length but are all zero; 00762 above passes because leading
        // zeros alone are fine.
        assertFalse(FieldValidator.isValidClearingNumber("0000"));
        assertFalse(FieldValidator.isValidClearingNumber("12A4"));
    }

    @Test
    public void qrReferenceHasUpToTwentySevenDigitsWithItsCheckDigit() {
        assertTrue(FieldValidator.isValidQrReference("21 00000 00003 13947 14300 09017"));
        assertFalse(FieldValidator.isValidQrReference("210000000003139471430009018"));
        // A leading zero leaves the recursive modulo-10 result unchanged, so only the 28th digit,
        // one over the limit, rejects this.
        assertFalse(FieldValidator.isValidQrReference("0210000000003139471430009017"));
        assertFalse(FieldValidator.isValidQrReference("RF18539007547034"));
    }

    @Test
    public void creditorReferenceStartsWithRfAndPassesModulo97() {
        assertTrue(FieldValidator.isValidCreditorReference("RF18 5390 0754 7034"));
        assertTrue(FieldValidator.isValidCreditorReference("rf18539007547034"));
        assertFalse(FieldValidator.isValidCreditorReference("RF19539007547034"));
        assertFalse(FieldValidator.isValidCreditorReference("XX18539007547034"));
        // It has 26 characters, one over the 25 that ISO 11649 allows.
        assertFalse(FieldValidator.isValidCreditorReference("RF635390075470345390075470"));
    }
}
