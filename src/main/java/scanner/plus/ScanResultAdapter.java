package scanner.plus;

import app.scan.callbacks.QrBillListener;

import com.albedor.slipscanner.model.QrBill;

/**
 * Forwards scan results of the {@link QrBillListener} to a {@link ScanQrBillPage}.
 */
public final class ScanResultAdapter implements QrBillListener {

    public final ScanQrBillPage thisPage;

    /**
     * Constructor.
     *
     * @param thisPage the page in which this executes.
     */
    public ScanResultAdapter(ScanQrBillPage thisPage) {
        this.thisPage = thisPage;
    }

    @Override
    public void onRawData(String qrCode) {
        // The result is handled before scanning stops. A null code only re-enables navigation.
        this.thisPage.handleScanResult(qrCode);
        thisPage.scannerView.stopScanning();
    }

    @Override
    public void onQrBill(QrBill qrBill) {
        // parsed bills are not used here
    }
}
