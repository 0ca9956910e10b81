// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

/**
 * Something a scan found: an ISR code line (ISR) or a QR code (QRCode, QRBill).
 */
public abstract class ScannerObject {
}
