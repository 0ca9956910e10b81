package ch.ellania.scanandpay;

import androidx.annotation.NonNull;

/**
 * Contains a QR code's raw data.
 */
public class QRCode extends ScannerObject {
    private final @NonNull String mRawData;
    /**
     * null means the data parsed as a QR bill. Only the two-argument constructor sets a reason.
     */
    private final NoQRBillReason mNoQRBillReason;

    public QRCode(@NonNull String rawData) {
        mRawData = rawData;
        mNoQRBillReason = null;
    }

    public QRCode(@NonNull String rawData, NoQRBillReason reason) {
        mRawData = rawData;
        mNoQRBillReason = reason;
    }

    /**
     * Returns the reason why this QR code is not a QR bill. If this QR code is
     * a QR bill, null is returned.
     * @return the reason why this QR code is not a QR bill, or null
     */
    public NoQRBillReason getNoQRBillReason() {
        return mNoQRBillReason;
    }

    /**
     * Returns the data read from the QR code. If the data is not UTF-8, then
     * it is ISO-8859-1.
     * @return the QR code's raw data
     */
    public @NonNull String getRawData() {
        return mRawData;
    }
}
