/*
 * Holds one party's address from a QR bill as six immutable strings. The static from method picks
 * the subclass by the library's address kind. A structured address maps field by field, a combined
 * address becomes QrBillCombinedAddress, and anything else yields null. QrBill relies on this for
 * both creditor and ultimate debtor.
 */
package com.albedor.slipscanner.model;

import ch.ellania.scanandpay.Address;
import ch.ellania.scanandpay.CombinedAddress;
import ch.ellania.scanandpay.StructuredAddress;

import java.io.Serializable;

/**
 * A structured address of a QR bill (name, street, building number, postal code, town, country),
 * kept serializable so it can travel in intents.
 */
public class QrBillAddress implements Serializable {

    /**
     * Pinned so that serialized instances of this class and its subclass stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private final String name;
    private final String street;
    private final String buildingNumber;
    private final String postalCode;
    private final String town;
    private final String country;

    /**
     * Stores the values as given, with no null checks; the combined subclass passes null for
     * building number and postal code.
     */
    public QrBillAddress(String name, String street, String buildingNumber, String postalCode, String town,
                         String country) {
        this.name = name;
        this.street = street;
        this.buildingNumber = buildingNumber;
        this.postalCode = postalCode;
        this.town = town;
        this.country = country;
    }

    /**
     * @return the model of the scanner's address, or null for none
     */
    public static QrBillAddress from(Address address) {
        // The structured kind supplies every component separately, so each one maps directly.
        if (address instanceof StructuredAddress) {
            StructuredAddress structured = (StructuredAddress) address;
            return new QrBillAddress(structured.getName(), structured.getStreet(), structured.getBuildingNumber(),
                    structured.getPostalCode(), structured.getTown(), structured.getCountry());
        }
        // Returned under the base type; the two lines land in street and town.
        if (address instanceof CombinedAddress) {
            return new QrBillCombinedAddress((CombinedAddress) address);
        }
        // Reached for null too, since instanceof is false for null.
        return null;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStreet() {
        return street;
    }

    public String getTown() {
        return town;
    }
}
