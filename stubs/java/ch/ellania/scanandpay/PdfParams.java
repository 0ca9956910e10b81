// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

/**
 * Which pages of a PDF to scan (1-based, inclusive) and how many results to collect at most.
 * By default every page is read and up to 10 results are kept.
 */
public class PdfParams {
    private int mStartingPage = 1;
    private int mEndingPage = Integer.MAX_VALUE;
    private int mMaxResults = 10;

    public PdfParams() {
    }

    public int getEndingPage() {
        return mEndingPage;
    }

    public int getMaxResults() {
        return mMaxResults;
    }

    public int getStartingPage() {
        return mStartingPage;
    }
}
