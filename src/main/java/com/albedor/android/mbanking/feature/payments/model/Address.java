/*
 * Holds a recipient's name and postal address, mapped by Simple XML to the Nm and PstlAdr elements
 * and serialisable so it can be passed around whole. getPostalAddress replaces a null postal
 * address with an empty one, so isValid and toString(boolean) can read from it without null
 * checks. isValid checks the required fields and their length limits. toString(boolean) joins the
 * name and the postal address's own rendering through FormatUtils.joinLines.
 */
package com.albedor.android.mbanking.feature.payments.model;

import app.common.FormatUtils;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Element;

public class Address implements Serializable {

    private static final long serialVersionUID = 1L;

    @Element(name = "Nm")
    private String name = "";

    @Element(name = "PstlAdr")
    private PostalAddress postalAddress = new PostalAddress();

    public Address() {

    }

    public String getName() {
        return name;
    }

    public PostalAddress getPostalAddress() {
        // A null stored through setPostalAddress is swapped for an empty instance here, so callers
        // never receive null from this getter.
        if (postalAddress == null) {
            postalAddress = new PostalAddress();
        }
        return postalAddress;
    }

    /**
     * Length limits: name 70, post code 16, city 35, street 70, house number 16. Street and house
     * number sit under an or, so the StringUtils.isBlank check alone can pass them.
     */
    public boolean isValid() {
        PostalAddress postalAddress = getPostalAddress();
        return StringUtils.isNotBlank(name) && name.length() <= 70 && StringUtils.isNotBlank(postalAddress.getPostCode())
                && postalAddress.getPostCode().length() <= 16 && StringUtils.isNotBlank(postalAddress.getCity())
                && postalAddress.getCity().length() <= 35
                && (StringUtils.isBlank(postalAddress.getStreet()) || postalAddress.getStreet().length() <= 70)
                && (StringUtils.isBlank(postalAddress.getHouseNumber()) || postalAddress.getHouseNumber().length() <= 16)
                && StringUtils.isNotBlank(postalAddress.getCountry().getCountryName());
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostalAddress(PostalAddress postalAddress) {
        this.postalAddress = postalAddress;
    }

    public String toString(boolean returnIban) {
        // The flag goes unchanged to PostalAddress.toString, so its meaning is decided there.
        return FormatUtils.joinLines(Arrays.asList(new String[]{name, getPostalAddress().toString(returnIban)}), false);
    }
}
