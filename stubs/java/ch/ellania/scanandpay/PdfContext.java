// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

import java.util.List;

/**
 * The state of a running PDF scan as given to a PdfCallback.
 */
public class PdfContext {
    private final float mProgress;
    private final int mCurrentPage;
    private final int mPageCount;
    private final List<PdfScannerObject> mResults;
    private boolean mCanceled;

    public PdfContext(float progress, int currentPage, int pageCount, List<PdfScannerObject> results) {
        mProgress = progress;
        mCurrentPage = currentPage;
        mPageCount = pageCount;
        mResults = results;
    }

    /** Stops the scan; the results collected so far are returned. */
    public void cancel() {
        mCanceled = true;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public float getProgress() {
        return mProgress;
    }

    public List<PdfScannerObject> getResults() {
        return mResults;
    }

    public boolean isCanceled() {
        return mCanceled;
    }
}
