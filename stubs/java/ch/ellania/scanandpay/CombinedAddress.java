// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

/**
 * A combined ("K") QR-bill address: two free lines; the first may be null.
 */
public class CombinedAddress extends Address {
    private final String mAddressLine1;
    private final String mAddressLine2;

    public CombinedAddress(String name, String addressLine1, String addressLine2, String country) {
        super(name, country);
        mAddressLine1 = addressLine1;
        mAddressLine2 = addressLine2;
    }

    public String getAddressLine1() {
        return mAddressLine1;
    }

    public String getAddressLine2() {
        return mAddressLine2;
    }
}
