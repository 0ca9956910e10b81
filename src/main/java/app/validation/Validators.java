package app.validation;

/**
 * A factory for instances of {@link Validator}.
 */
public abstract class Validators {

    // simple validation for a numeric id of 9 digits, followed by ">"
    private static final String NUMERIC_ID_PATTERN = "^([0-9]{9})>$";

    /**
     * Same as PAYMENT_SLIP_PATTERN without the final 9-digit block and its ">".
     */
    private static final String NUMERIC_ID_WITHOUT_CHECKSUM_PATTERN = "^([0-9]{10})([0-9]{16})[0-9]{1}[+]{1}07([0-9]{5})[0-9]{2}>$";

    // payment slip with numeric reference
    private static final String PAYMENT_SLIP_PATTERN =
            "^([0-9]{10})([0-9]{16})[0-9]{1}[+]{1}07([0-9]{5})[0-9]{2}>([0-9]{9})>$";

    // "01" or "21", 11 digits, ">", 27 or 16 digits, "+", 9 digits, ">"
    private static final String PAYMENT_REFERENCE_RED_PATTERN =
            "^(01|21)([0-9]{10})[0-9]{1}>([0-9]{27}|[0-9]{16})[+]{1}([0-9]{9})>$";

    // "042>", 27 or 16 digits, "+", 9 digits, ">"
    private static final String PAYMENT_REFERENCE_ESR_PATTERN =
            "^042>([0-9]{27}|[0-9]{16})[+]{1}([0-9]{9})>$";

    // exactly 45 characters out of letters, digits, whitespace and :;-@'.âéè
    private static final String FIXED_LENGTH_TEXT_FIELD_DESC = "^[:;\\-@0-9a-zA-Zâéè'.\\s]{45}$";

    public static Validator numericIdPattern() {
        return regex(NUMERIC_ID_PATTERN);
    }

    public static Validator paymentSlipPattern() {
        return regex(PAYMENT_SLIP_PATTERN);
    }

    public static Validator paymentSlipWithoutRefPattern() {
        return regex(NUMERIC_ID_WITHOUT_CHECKSUM_PATTERN);
    }

    /**
     * A validator for red or esr payment references.
     *
     * @param isRed true if it is a red payment reference
     */
    public static Validator paymentReferencePattern(boolean isRed) {
        // The two patterns differ only in their leading block; both end with 27 or 16 digits, "+",
        // 9 digits and ">".
        return regex(isRed ? PAYMENT_REFERENCE_RED_PATTERN : PAYMENT_REFERENCE_ESR_PATTERN);
    }

    public static Validator checksumList() {
        return new ChecksumListValidator();
    }

    public static Validator fixedLengthTextPattern() {
        return regex(FIXED_LENGTH_TEXT_FIELD_DESC);
    }

    /**
     * The pattern is compiled now, so an invalid regex throws here rather than during validation.
     */
    public static Validator regex(String pattern) {
        return new RegexValidator(pattern);
    }

    /*
    * combines multiple validators with logical AND
    */
    public static Validator allOf(Validator... validators) {
        // The array is wrapped, not copied, so later changes to it change this validator.
        return new AllOfValidator(validators);
    }

    /**
     * Checks that the last character of the given block is the modulo 10 (recursive) check digit of the
     * digits before it.
     *
     * @param alphaNumericBlock the string to check
     * @return true if all but the last character are digits and the last one is the matching check digit
     */
    public static boolean isValidChecksum(String alphaNumericBlock) {
        int[] checksumTable = new int[]{0, 9, 4, 6, 8, 2, 7, 1, 3, 5};
        int checksum = 0;
        // The last character is the check digit and stays out of the loop. An empty block makes
        // charAt(-1) below throw; a single "0" passes.
        for (int i = 0; i < alphaNumericBlock.length() - 1; i++) {
            char c = alphaNumericBlock.charAt(i);
            if (!Character.isDigit(c)) {
                // only digits allowed in the string
                return false;
            }
            // Each digit is folded into the running carry through the table; the carry always
            // stays in 0..9.
            checksum = checksumTable[(checksum + c - '0') % 10];
        }

        // Folds 10 - checksum into 0..9: a final checksum of 0 gives check digit 0, 3 gives 7.
        int checkNumber = 10 - checksum;
        if (checkNumber == 10) {
            checkNumber = 0;
        }
        // A non-digit last character never matches, because c - '0' then falls outside 0..9.
        int c = alphaNumericBlock.charAt(alphaNumericBlock.length() - 1);
        return checkNumber == c - '0';
    }
}
