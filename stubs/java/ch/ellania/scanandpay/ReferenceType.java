// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

/**
 * Reference kinds of a QR bill: QRR, SCOR and NON.
 */
public enum ReferenceType {
    QR_REFERENCE,
    STRUCTURED_CREDITOR_REFERENCE,
    NONE
}
