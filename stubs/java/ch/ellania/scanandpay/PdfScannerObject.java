// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

/**
 * A scan result of a PDF together with the (1-based) page it was found on.
 */
public class PdfScannerObject {
    private final ScannerObject mObject;
    private final int mPage;

    public PdfScannerObject(ScannerObject object, int page) {
        mObject = object;
        mPage = page;
    }

    public ScannerObject getObject() {
        return mObject;
    }

    public int getPage() {
        return mPage;
    }
}
