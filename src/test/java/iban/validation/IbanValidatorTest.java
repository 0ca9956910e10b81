/*
 * Checks IBAN modulo-97 validation, separator stripping and the recursive modulo-10 check digit of
 * payment references.
 */
package iban.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The IBAN and reference-number rules the payment forms check before sending. */
public class IbanValidatorTest {

    @Test
    public void ibanChecksumIsModulo97WithSeparatorsIgnored() {
        // Moving CH93 to the end and turning C and H into 12 and 17 gives 00762011623852957121793,
        // whose remainder by 97 is 1.
        assertTrue(IbanValidator.isValidIban("CH93 0076 2011 6238 5295 7"));
        assertTrue(IbanValidator.isValidIban("ch9300762011623852957"));
        assertFalse(IbanValidator.isValidIban("CH94 0076 2011 6238 5295 7"));
        assertFalse(IbanValidator.isValidIban("CH93"));
        // Stripping the spaces and the hyphen leaves CH9, far too short to pass.
        assertFalse(IbanValidator.isValidIban("CH - 9"));
        assertFalse(IbanValidator.isValidIban(""));
        assertFalse(IbanValidator.isValidIban(null));
        // Underscores are not stripped as separators, so this otherwise valid IBAN fails.
        assertFalse(IbanValidator.isValidIban("CH93_0076_2011_6238_5295_7"));
    }

    @Test
    public void referenceCheckDigitIsRecursiveModulo10() {
        assertTrue(IbanValidator.hasValidCheckDigit("21 00000 00003 13947 14300 09017"));
        assertFalse(IbanValidator.hasValidCheckDigit("21 00000 00003 13947 14300 09018"));
        assertFalse(IbanValidator.hasValidCheckDigit("7"));
        assertFalse(IbanValidator.hasValidCheckDigit(""));
        assertEquals("123", IbanValidator.stripSeparators("1 2-3"));
    }
}
