package ch.ellania.scanandpay;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Parses the line-based payload of a Swiss QR bill. The constructor throws QRBillException at the
 * first rule a field breaks, so every built instance has passed all the checks below.
 */
public class QRBill extends QRCode implements PaymentSlip {
    /**
     * Default list of accepted currencies: "CHF", "EUR".
     */
    public static final List<String> DEFAULT_CURRENCIES =
            Arrays.asList("CHF", "EUR");

    private final @NonNull String mVersion;
    private final @NonNull String mAccountNumber;
    private final @NonNull String mClearingNumber;
    private Long mAmount;
    private String mCurrency;
    private ReferenceType mReferenceType;
    private String mReference;
    private final Address mCreditor;
    private final Address mUltimateCreditor;
    private final Address mUltimateDebtor;
    private final String mUnstructuredMessage;
    private String mBillInformation;
    private @NonNull List<String> mAlternativeSchemes = Collections.emptyList();

    /**
     * Strips leading zeros, e.g. "00762" becomes "762". A group made only of zeros becomes the
     * empty string.
     */
    private static final Pattern sTrimLeftPattern = Pattern.compile("^0+");
    /**
     * Requires exactly four digits starting with "02", e.g. "0200" or "0210". "0100" and "200" are
     * rejected.
     */
    private static final Pattern sVersionPattern = Pattern.compile("^02\\d\\d$");
    /**
     * Used with matches(), so the whole string must fit. Allows at most nine integer digits
     * without leading zeros, or a single 0, followed by exactly two decimals. "1234.50" and "0.05"
     * pass; "01.00", ".50" and "12.5" fail.
     */
    private static final Pattern sAmountPattern =
            Pattern.compile("([1-9]\\d{0,8}|0)\\.\\d{2}");
    /**
     * The maximum reference lengths apply after spaces are removed from the reference line.
     */
    private static final int MAX_QR_REFERENCE_LENGTH = 27;
    private static final int MAX_STRUCTURED_CREDITOR_REFERENCE_LENGTH = 25;

    /**
     * Indexes into the split payload. The ADDRESS_* values below are offsets from an address's
     * first line, which holds its type ("S" or "K").
     */
    private static final int PREAMBLE = 0;
    private static final int VERSION = 1;
    private static final int IBAN = 3;
    private static final int CREDITOR = 4;
    private static final int ADDRESS_NAME = 1;
    private static final int ADDRESS_STREET = 2;
    private static final int ADDRESS_BUILDING_NUMBER = 3;
    private static final int ADDRESS_POSTAL_CODE = 4;
    private static final int ADDRESS_TOWN = 5;
    private static final int ADDRESS_COUNTRY = 6;
    /**
     * Combined addresses reuse offsets 2 and 3, which are street and building number in structured
     * addresses.
     */
    private static final int ADDRESS_LINE1 = 2;
    private static final int ADDRESS_LINE2 = 3;
    private static final int CURRENCY = 19;
    private static final int AMOUNT = 18;
    private static final int ULTIMATE_CREDITOR = 11;
    private static final int ULTIMATE_DEBTOR = 20;
    private static final int REFERENCE_TYPE = 27;
    private static final int REFERENCE = 28;
    private static final int UNSTRUCTURED_MESSAGE = 29;
    private static final int TRAILER = 30;
    private static final int BILL_INFORMATION = 31;
    private static final int ALTERNATIVE_SCHEMES = 32;
    /**
     * Value 31, so indexes 0 to 30 (up to TRAILER) always exist. BILL_INFORMATION at index 31 is
     * optional and is checked separately.
     */
    private static final int MIN_NUMBER_OF_LINES = BILL_INFORMATION;
    /**
     * The IBAN length is measured after spaces are removed.
     */
    private static final int IBAN_LENGTH = 21;

    /**
     * Returns the library version.
     *
     * @return the library version
     */
    public static String getLibraryVersion() {
        return "";
    }

    public QRBill(@NonNull String rawData) {
        this(rawData, DEFAULT_CURRENCIES);
    }

    /**
     * Creates a new instance of this class.
     *
     * @param rawData the bill information, ready to be encoded as a QR bill. In
     *                other words, the data represents the raw payment data encoded
     *                in the QR bill. It is not an image of the QR code itself
     * @param acceptedCurrencies list of currencies that are accepted (permitted);
     *                           must not be empty. The constant
     *                           QRBill.DEFAULT_CURRENCIES can be used
     * @throws QRBillException thrown if data is malformed. The exception's error
     *                         code indicates the source of the error
     */
    public QRBill(@NonNull String rawData, @NonNull List<String> acceptedCurrencies) {
        super(rawData);
        // This is checked before any parsing. An empty list therefore raises
        // IllegalArgumentException instead of a currency QRBillException.
        if (acceptedCurrencies.isEmpty())
            throw new IllegalArgumentException(
                    "List of accepted currencies must not be empty");
        // Accepts CRLF, CR or LF line ends. The -1 limit keeps trailing empty strings, so empty
        // fields at the end still count as lines: "SPC\n0200\n" yields 3 elements.
        String[] lines = rawData.split("\r\n|\r|\n", -1);
        // Trimming every line here makes exact comparisons such as "SPC", "EPD" and "S" ignore
        // surrounding whitespace.
        for (int i = 0; i < lines.length; ++i)
            lines[i] = lines[i].trim();
        if (lines.length < MIN_NUMBER_OF_LINES)
            throw new QRBillException(QRBillError.NOT_ENOUGH_LINES,
                    "QR bill data does not contain enough lines; at least "
                            + MIN_NUMBER_OF_LINES + " are expected");
        if (!lines[PREAMBLE].equals("SPC"))
            throw new QRBillException(QRBillError.NO_PREAMBLE, "SPC preamble is missing");
        // If lines are shifted, "EPD" moves away from index 30. That case is reported as
        // NO_TRAILER rather than as a version error.
        if (!lines[TRAILER].equals("EPD")) // check before version
            throw new QRBillException(QRBillError.NO_TRAILER, "EPD trailer is missing");

        mVersion = lines[VERSION].trim();
        if (!sVersionPattern.matcher(mVersion).matches())
            throw new QRBillException(QRBillError.UNSUPPORTED_VERSION,
                    "Unsupported version; only version 2.x of the Swiss QR bill "
                    + "specification is currently supported");

        // Spaces are removed first, so an IBAN written in space-separated groups still counts as
        // 21 characters.
        mAccountNumber = lines[IBAN].replaceAll(" ", "");
        if (mAccountNumber.isEmpty())
            throw new QRBillException(QRBillError.NO_IBAN, "IBAN is missing");
        if (mAccountNumber.length() != IBAN_LENGTH)
            throw new QRBillException(QRBillError.INVALID_IBAN, "Invalid IBAN");
        if (!mAccountNumber.startsWith("CH") && !mAccountNumber.startsWith("LI"))
            throw new QRBillException(QRBillError.INVALID_IBAN,
                    "Unsupported IBAN; only CH and LI country codes are allowed");
        // Takes characters 5 to 9 of the IBAN (substring 4..9). The length check above guarantees
        // they exist. Example: "00762" gives "762".
        mClearingNumber = sTrimLeftPattern.matcher(
                mAccountNumber.substring(4, 9)).replaceFirst("");

        // Currency, amount and reference are validated before the addresses. When several fields
        // are bad, their errors are reported first.
        parseCurrencyAndAmount(lines, acceptedCurrencies);
        parseReference(lines);

        // For all three kinds, an empty address-type line gives null.
        mCreditor = parseAddress(
                lines, CREDITOR, true, AddressKind.CREDITOR);
        mUltimateCreditor = parseAddress(
                lines, ULTIMATE_CREDITOR, false, AddressKind.ULTIMATE_CREDITOR
        );
        mUltimateDebtor = parseAddress(
                lines, ULTIMATE_DEBTOR, false, AddressKind.ULTIMATE_DEBTOR
        );
        // An empty message is stored as null.
        mUnstructuredMessage = nullIfEmpty(lines[UNSTRUCTURED_MESSAGE].trim());
        // Index 31 exists only when the payload has more than 31 lines. Otherwise mBillInformation
        // stays null.
        if (lines.length > BILL_INFORMATION)
            mBillInformation = nullIfEmpty(lines[BILL_INFORMATION].trim());
        parseAlternativeSchemes(lines);
    }

    /**
     * Produces the label used in error messages. Java still requires a return after a switch over
     * an enum.
     */
    private String addressKindName(@NonNull AddressKind kind) {
        switch (kind) {
            case CREDITOR:
                return "Creditor";
            case ULTIMATE_CREDITOR:
                return "Ultimate creditor";
            case ULTIMATE_DEBTOR:
                return "Ultimate debtor";
        }
        return "";
    }

    private String nullIfEmpty(String value) {
        if (value == null || value.isEmpty())
            return null;
        return value;
    }

    /**
     * start is the index of the type line, and the address parsers read up to start + 6. "S" means
     * structured and "K" means combined. An empty type means no address (null). Any other value
     * throws with the address kind attached.
     */
    private Address parseAddress(
            @NonNull String[] lines, int start, boolean mustExist,
            @NonNull AddressKind kind) {
        String addressType = lines[start];
        if (addressType.equals("S"))
            return parseStructuredAddress(lines, start, mustExist, kind);
        if (addressType.equals("K"))
            return parseCombinedAddress(lines, start, mustExist, kind);
        if (!addressType.isEmpty())
            throw new QRBillException(kind, QRBillError.INVALID_ADDRESS_TYPE,
                    "Invalid address type \"" + addressType + "\"");
        return null;
    }

    /**
     * Every line from index 32 onward is one scheme, and empty lines are skipped, so a trailing
     * newline adds nothing. With 32 lines or fewer, the list stays the immutable empty list.
     */
    private void parseAlternativeSchemes(String[] lines) {
        if (lines.length > ALTERNATIVE_SCHEMES) {
            mAlternativeSchemes = new ArrayList<>(lines.length - ALTERNATIVE_SCHEMES);
            for (int i = ALTERNATIVE_SCHEMES; i < lines.length; ++i) {
                String altScheme = lines[i].trim();
                if (!altScheme.isEmpty())
                    mAlternativeSchemes.add(altScheme);
            }
        }
    }

    private Address parseCombinedAddress(
            @NonNull String[] lines, int start, boolean mustExist,
            @NonNull AddressKind kind) {
        String unstructuredName = lines[start + ADDRESS_NAME].trim();
        String addressLine1 = nullIfEmpty(lines[start + ADDRESS_LINE1].trim());
        String addressLine2 = lines[start + ADDRESS_LINE2].trim();
        String country = lines[start + ADDRESS_COUNTRY].trim();

        if (unstructuredName.isEmpty())
            throw new QRBillException(kind, QRBillError.NO_NAME,
                    addressKindName(kind) + " name is missing");
        if (addressLine2.isEmpty())
            throw new QRBillException(kind, QRBillError.NO_ADDRESS_LINE2,
                    addressKindName(kind) + " address line 2 is missing");
        if (country.isEmpty())
            throw new QRBillException(kind, QRBillError.NO_COUNTRY,
                    addressKindName(kind) + " country is missing");
        if (!(country.length() == 2 && country.toUpperCase().equals(country)))
            throw new QRBillException(kind, QRBillError.INVALID_COUNTRY,
                    addressKindName(kind) + " country must be ISO 3166-1 code");

        return new CombinedAddress(
                unstructuredName, addressLine1, addressLine2, country);
    }

    private void parseCurrencyAndAmount(@NonNull String[] lines,
            @NonNull List<String> acceptedCurrencies) {
        mCurrency = lines[CURRENCY].trim();
        if (mCurrency.isEmpty() && !acceptedCurrencies.contains(mCurrency))
            throw new QRBillException(QRBillError.NO_CURRENCY, "Currency missing");
        // The message lists every accepted currency and shows empty entries as "<empty>", e.g.
        // "expected one of CHF, EUR".
        if (!acceptedCurrencies.contains(mCurrency)) {
            StringBuilder expected = new StringBuilder();
            for (String acceptedCurrency : acceptedCurrencies) {
                if (expected.length() > 0)
                    expected.append(", ");
                if (acceptedCurrency.isEmpty())
                    expected.append("<empty>");
                else
                    expected.append(acceptedCurrency);
            }
            throw new QRBillException(QRBillError.INVALID_CURRENCY,
                "Invalid currency \"" + mCurrency + "\"; expected one of " + expected);
        }

        String amountString = lines[AMOUNT].trim();
        // An empty amount line leaves mAmount null, meaning no fixed amount.
        if (!amountString.isEmpty()) {
            if (!sAmountPattern.matcher(amountString).matches())
                throw new QRBillException(QRBillError.INVALID_AMOUNT,
                        "Invalid amount \"" + amountString + "\"");
            // Removing the point yields cents: "13.10" gives 1310, "0.05" gives 5. The pattern
            // caps this at 11 digits (99999999999), which fits in a long.
            mAmount = Long.parseLong(amountString.replace(".", ""));
        }
    }

    /**
     * Type names are compared exactly and case-sensitively. Spaces are removed from the reference
     * before the length checks. For "NON", the reference line is ignored and mReference stays
     * null.
     */
    private void parseReference(@NonNull String[] lines) {
        String referenceType = lines[REFERENCE_TYPE];
        String reference = lines[REFERENCE].replaceAll(" ", "");
        switch (referenceType) {
            case "QRR":
                mReferenceType = ReferenceType.QR_REFERENCE;
                if (reference.isEmpty())
                    throw new QRBillException(QRBillError.NO_REFERENCE,
                            "Missing QR reference");
                if (reference.length() > MAX_QR_REFERENCE_LENGTH)
                    throw new QRBillException(QRBillError.INVALID_REFERENCE,
                            "Invalid QR reference \"" + reference + "\"; "
                            + "must not exceed " + MAX_QR_REFERENCE_LENGTH
                            + " characters");
                mReference = reference; break;
            case "SCOR":
                mReferenceType = ReferenceType.STRUCTURED_CREDITOR_REFERENCE;
                if (reference.isEmpty())
                    throw new QRBillException(QRBillError.NO_REFERENCE,
                            "Missing structured creditor reference");
                if (reference.length() > MAX_STRUCTURED_CREDITOR_REFERENCE_LENGTH)
                    throw new QRBillException(QRBillError.INVALID_REFERENCE,
                            "Invalid structured creditor reference \"" + reference
                                    + "\"; must not exceed "
                                    + MAX_STRUCTURED_CREDITOR_REFERENCE_LENGTH
                                    + " characters");
                mReference = reference; break;
            case "NON":
                mReferenceType = ReferenceType.NONE; break;
            case "":
                throw new QRBillException(QRBillError.NO_REFERENCE_TYPE,
                        "Reference type missing");
            default:
                throw new QRBillException(QRBillError.INVALID_REFERENCE_TYPE,
                        "Invalid reference type \"" + referenceType + "\"; "
                                + "only references types QRR, SCOR and NON are "
                                + "allowed");
        }
    }

    /**
     * Name, postal code, town and country are required. Street and building number are optional
     * and become null when empty.
     */
    private Address parseStructuredAddress(
            @NonNull String[] lines, int start, boolean mustExist,
            @NonNull AddressKind kind) {
        String name = lines[start + ADDRESS_NAME].trim();
        String street = nullIfEmpty(lines[start + ADDRESS_STREET].trim());
        String buildingNumber = nullIfEmpty(lines[start + ADDRESS_BUILDING_NUMBER].trim());
        String postalCode = lines[start + ADDRESS_POSTAL_CODE].trim();
        String town = lines[start + ADDRESS_TOWN].trim();
        String country = lines[start + ADDRESS_COUNTRY].trim();

        if (name.isEmpty())
            throw new QRBillException(kind, QRBillError.NO_NAME,
                    addressKindName(kind) + " name is missing");
        if (postalCode.isEmpty())
            throw new QRBillException(kind, QRBillError.NO_POSTAL_CODE,
                    addressKindName(kind) + " postal code is missing");
        if (town.isEmpty())
            throw new QRBillException(kind, QRBillError.NO_TOWN,
                    addressKindName(kind) + " town is missing");
        if (country.isEmpty())
            throw new QRBillException(kind, QRBillError.NO_COUNTRY,
                    addressKindName(kind) + " country is missing");
        if (!(country.length() == 2 && country.toUpperCase().equals(country)))
            throw new QRBillException(kind, QRBillError.INVALID_COUNTRY,
                    addressKindName(kind) + " country must be ISO 3166-1 code");

        return new StructuredAddress(
                name, street, buildingNumber, postalCode, town, country);
    }

    /**
     * Returns the account number. The private QR-IBAN is returned here if one
     * is present in the QR bill.
     * @return the creditor's primary IBAN
     */
    @Override
    public @NonNull String getAccountNumber() {
        return mAccountNumber;
    }

    /**
     * Returns the list of alternative schemes. Each scheme is represented
     * as a string. Never returns null.
     * @return list of alternative schemes, never null
     */
    public @NonNull List<String> getAlternativeSchemes() {
        return mAlternativeSchemes;
    }

    /**
     * Returns the amount that is due. This amount is specified in cents; 1310 means
     * 13 francs and 10 centimes. If no specific amount is given, null is returned.
     * @return non-negative amount to pay, specified in cents, or null if no
     * specific amount is given; the maximum value is 99999999999
     */
    @Override
    public Long getAmount() {
        return mAmount;
    }

    /**
     * Returns the bill information formatted according to the Swiss QR bill
     * specification (e.g. "//S1/10/10201409/11/181105/30/CH325-57281/32/8.1"). May
     * return null.
     * @return the bill information formatted as a string, or null
     */
    public String getBillInformation() {
        return mBillInformation;
    }

    /**
     * Returns the clearing number, taken from the 5th to 9th character of the
     * IBAN with leading zeros removed.
     * @return the clearing number, or an empty string
     */
    @Override
    public @NonNull String getClearingNumber() {
        return mClearingNumber;
    }

    /**
     * Returns information about the creditor. Returns null if no address type
     * is given for the creditor.
     * @return creditor information, or null
     */
    public Address getCreditor() {
        return mCreditor;
    }

    /**
     * Returns the currency according to ISO 4217, e.g. "CHF". By default, only
     * currencies "CHF" and "EUR" are allowed.
     * @return the currency according to ISO 4217, or an empty string
     */
    @Override
    public String getCurrency() {
        return mCurrency;
    }

    /**
     * Returns the reference (number or message). May return null.
     * @return the reference as a string, or null
     */
    @Override
    public String getReference() {
        return mReference;
    }

    /**
     * Returns the reference type (QRR, SCOR or NON).
     * @return the reference type
     */
    @Override
    public ReferenceType getReferenceType() {
        return mReferenceType;
    }

    /**
     * Returns information about the ultimate creditor. May return null.
     * @return ultimate creditor information, or null
     */
    public Address getUltimateCreditor() {
        return mUltimateCreditor;
    }

    /**
     * Returns information about the ultimate debtor. May return null.
     * @return ultimate debtor information, or null
     */
    public Address getUltimateDebtor() {
        return mUltimateDebtor;
    }

    /**
     * Returns the unstructured message. May return null.
     * @return the unstructured message as a string, or null
     */
    public String getUnstructuredMessage() {
        return mUnstructuredMessage;
    }

    /**
     * Returns the version of the Swiss QR bill specification (4 digits; current
     * is "0200"). Note that while this value has 4 digits, "0200" means, for
     * instance, that the version is actually 2.0.
     * @return the version, e.g. "0200" for version 2.0
     */
    public @NonNull String getVersion() {
        return mVersion;
    }
}
