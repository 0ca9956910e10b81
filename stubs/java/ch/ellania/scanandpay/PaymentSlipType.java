// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

/**
 * The kinds of Swiss payment slip a Scanner looks for.
 */
public enum PaymentSlipType {
    /** Orange and red slips, read from their code lines. */
    ISR,
    /** QR bills. */
    QRBILL
}
