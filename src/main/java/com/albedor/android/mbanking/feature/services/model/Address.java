/*
 * Maps a postal address element whose street lines sit directly inside it, followed by an optional
 * postal code and city. Any of them may be null.
 */
package com.albedor.android.mbanking.feature.services.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * A postal address: its street lines, postal code and city.
 */
public class Address implements Serializable {

    /**
     * Inline: the addressLine elements are direct children with no wrapper, kept in document
     * order. The list is null when there are none.
     */
    @ElementList(inline = true, entry = "addressLine", type = String.class, required = false)
    private List<String> addressLine;

    @Element(required = false)
    private String postalCode;

    @Element(required = false)
    private String city;

    public List<String> getAddressLine() {
        return addressLine;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCity() {
        return city;
    }
}
