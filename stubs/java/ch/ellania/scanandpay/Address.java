// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

/**
 * An address of a QR bill: structured ("S") or combined ("K").
 */
public abstract class Address {
    private final String mName;
    private final String mCountry;

    protected Address(String name, String country) {
        mName = name;
        mCountry = country;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getName() {
        return mName;
    }
}
