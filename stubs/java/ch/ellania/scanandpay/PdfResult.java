// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

import java.util.List;

/**
 * All results of a PDF scan, and whether the scan was canceled before the last page.
 */
public class PdfResult {
    private final List<PdfScannerObject> mObjects;
    private final boolean mCanceled;

    public PdfResult(List<PdfScannerObject> objects, boolean canceled) {
        mObjects = objects;
        mCanceled = canceled;
    }

    public List<PdfScannerObject> getObjects() {
        return mObjects;
    }

    public boolean isCanceled() {
        return mCanceled;
    }
}
