// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

/**
 * Why a QR code is not a QR bill: the error, the address it concerns (or null) and the message.
 */
public class NoQRBillReason {
    private final QRBillError mError;
    private final AddressKind mAddressKind;
    private final String mMessage;

    public NoQRBillReason(QRBillError error, AddressKind addressKind, String message) {
        mError = error;
        mAddressKind = addressKind;
        mMessage = message;
    }

    public AddressKind getAddressKind() {
        return mAddressKind;
    }

    public QRBillError getError() {
        return mError;
    }

    public String getMessage() {
        return mMessage;
    }
}
