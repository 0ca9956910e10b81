package com.albedor.slipscanner.model;

import ch.ellania.scanandpay.CombinedAddress;

/**
 * A combined ("K") address of a QR bill: two free address lines. The first line stands in the
 * street, the second (postal code and town) in the town.
 */
public class QrBillCombinedAddress extends QrBillAddress {

    private static final long serialVersionUID = 1L;

    public QrBillCombinedAddress(CombinedAddress address) {
        super(address.getName(), address.getAddressLine1(), null, null, address.getAddressLine2(),
                address.getCountry());
    }
}
