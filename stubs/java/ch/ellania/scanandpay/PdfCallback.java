// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

/**
 * Told before each page of a PDF scan; it may cancel the scan through the context.
 */
public interface PdfCallback {
    void progress(PdfContext context);
}
