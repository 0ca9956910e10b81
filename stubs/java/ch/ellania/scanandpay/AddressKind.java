// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

/**
 * The addresses of a QR bill.
 */
public enum AddressKind {
    CREDITOR,
    ULTIMATE_CREDITOR,
    ULTIMATE_DEBTOR
}
