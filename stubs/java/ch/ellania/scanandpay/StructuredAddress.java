// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

/**
 * A structured ("S") QR-bill address; street and building number may be null.
 */
public class StructuredAddress extends Address {
    private final String mStreet;
    private final String mBuildingNumber;
    private final String mPostalCode;
    private final String mTown;

    public StructuredAddress(String name, String street, String buildingNumber, String postalCode,
                             String town, String country) {
        super(name, country);
        mStreet = street;
        mBuildingNumber = buildingNumber;
        mPostalCode = postalCode;
        mTown = town;
    }

    public String getBuildingNumber() {
        return mBuildingNumber;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getTown() {
        return mTown;
    }
}
