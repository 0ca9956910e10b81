package com.albedor.android.mbanking.feature.payments.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

/**
 * Holds the list of countries offered for payments, together with the lastEntry and totalEntries
 * counters read from XML attributes. getPossibleCountriesWithPlaceholder adds a placeholder entry
 * to the stored list and returns that same list.
 */
public class PaymentCountries implements Serializable {

    @Attribute
    private int lastEntry;

    @Attribute
    private int totalEntries;

    @ElementList(entry = "possibleCountry", inline = true, required = true)
    private List<Country> possibleCountries;

    public List<Country> getPossibleCountriesWithPlaceholder(String placeholder) {
        Country placeholderCountry = new Country(placeholder);
        // contains uses Country.equals, and the placeholder has an empty ISO code, so only a
        // case-insensitive name match skips the insert, and repeated calls add it once.
        if (!possibleCountries.contains(placeholderCountry)) {
            possibleCountries.add(0, placeholderCountry);
        }
        return possibleCountries;
    }

}
