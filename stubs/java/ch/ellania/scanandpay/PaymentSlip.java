// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

/**
 * The payment data every scanned slip offers.
 */
public interface PaymentSlip {
    String getAccountNumber();

    /** Amount in cents, or null when the slip names none. */
    Long getAmount();

    String getClearingNumber();

    String getCurrency();

    String getReference();

    ReferenceType getReferenceType();
}
