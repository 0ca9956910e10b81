// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

import java.util.List;

/**
 * The state of a running PDF scan as given to a PdfCallback, which may cancel it.
 */
public class PdfContext {
    private boolean mCanceled;

    public PdfContext(float progress, int currentPage, int pageCount, List<PdfScannerObject> results) {
    }

    /** Stops the scan; the results collected so far are returned. */
    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }
}
