// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

/**
 * Rotation applied to an image before it is scanned.
 */
public enum Orientation {
    ROT0,
    ROT180
}
