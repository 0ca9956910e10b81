/*
 * Serialised with Simple XML. Each optional field maps to one element, and adrLines is an inline
 * list, so its entries appear as repeated AdrLine elements with no wrapper. The two address lines
 * are reached only through indexed getters and setters that pad the list. toString(boolean) builds
 * one multi-line text from all parts.
 */
package com.albedor.android.mbanking.feature.payments.model;

import app.common.FormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * Postal part of an Address, with the element names of the payment messages (StrtNm, BldgNb,
 * PstCd, TwnNm, Ctry and up to two AdrLine). The country object is not part of the XML; it carries
 * the name shown for the country code.
 */
public class PostalAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    @Element(name = "StrtNm", required = false)
    private String street;

    @Element(name = "BldgNb", required = false)
    private String houseNumber;

    @Element(name = "PstCd", required = false)
    private String postCode;

    @Element(name = "TwnNm", required = false)
    private String city;

    @Element(name = "Ctry", required = false)
    private String countryCode;

    @ElementList(entry = "AdrLine", inline = true, required = false)
    private List<String> adrLines;

    /**
     * Has no annotation, so Simple XML neither reads nor writes it. It starts as an empty Country,
     * and getCountry recreates it if it was set to null.
     */
    private Country country = new Country();

    public PostalAddress() {
    }

    /**
     * Returns null when the list is absent or holds nothing at that index; getAdrLine2 does the
     * same check for index 1.
     */
    public String getAdrLine1() {
        return adrLines != null && adrLines.size() > 0 ? adrLines.get(0) : null;
    }

    public String getAdrLine2() {
        return adrLines != null && adrLines.size() > 1 ? adrLines.get(1) : null;
    }

    public String getCity() {
        return city;
    }

    /**
     * Never returns null: a null passed to setCountry is replaced by a fresh Country on the next
     * call.
     */
    public Country getCountry() {
        if (country == null) {
            country = new Country();
        }
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getStreet() {
        return street;
    }

    public void setAdrLine1(String adrLine1) {
        setAdrLine(0, adrLine1);
    }

    public void setAdrLine2(String adrLine2) {
        setAdrLine(1, adrLine2);
    }

    private void setAdrLine(int index, String line) {
        if (adrLines == null) {
            adrLines = new ArrayList<>();
        }
        while (adrLines.size() <= index) {
            adrLines.add("");
        }
        adrLines.set(index, line == null ? "" : line);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Street with house number, the address lines, post code with city and, with withCountry, the
     * country name (or its code), joined as Address does.
     */
    public String toString(boolean withCountry) {
        // defaultString makes each part null-safe, and trim drops the space left by a missing
        // part. For example, a street with no house number yields just the street name.
        String streetLine = StringUtils.trim(StringUtils.defaultString(street) + " " + StringUtils.defaultString(houseNumber));
        String cityLine = StringUtils.trim(StringUtils.defaultString(postCode) + " " + StringUtils.defaultString(city));
        String countryLine = "";
        if (withCountry) {
            // A non-blank country name wins; otherwise the code is used, which becomes "" when it
            // is null too.
            countryLine = StringUtils.isNotBlank(getCountry().getCountryName()) ? getCountry().getCountryName() : StringUtils.defaultString(countryCode);
        }
        return FormatUtils.joinLines(Arrays.asList(streetLine, StringUtils.defaultString(getAdrLine1()),
                StringUtils.defaultString(getAdrLine2()), cityLine, countryLine), false);
    }
}
