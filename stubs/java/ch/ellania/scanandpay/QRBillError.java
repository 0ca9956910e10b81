// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

/**
 * Why QR code data is not a valid QR bill.
 */
public enum QRBillError {
    NOT_ENOUGH_LINES,
    NO_PREAMBLE,
    NO_TRAILER,
    UNSUPPORTED_VERSION,
    NO_IBAN,
    INVALID_IBAN,
    NO_CURRENCY,
    INVALID_CURRENCY,
    INVALID_AMOUNT,
    NO_REFERENCE_TYPE,
    INVALID_REFERENCE_TYPE,
    NO_REFERENCE,
    INVALID_REFERENCE,
    INVALID_ADDRESS_TYPE,
    NO_NAME,
    NO_ADDRESS_LINE2,
    NO_POSTAL_CODE,
    NO_TOWN,
    NO_COUNTRY,
    INVALID_COUNTRY
}
