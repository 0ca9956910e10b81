/*
 * Maps the details element of one location. Scalar facts (priority, bank flag, 24-hour flag, type)
 * are attributes. Address, coordinates, phone and email are child elements, and the hours,
 * services, search terms and consultants are wrapped lists. Every field is optional: missing
 * references stay null, numbers 0 and flags false. Because Simple takes names from fields unless
 * the annotation sets one, renaming an unannotated-name field changes what the XML must call it.
 */
package com.albedor.android.mbanking.feature.services.location.model;

import com.albedor.android.mbanking.feature.services.contact.model.OpeningHours;
import com.albedor.android.mbanking.feature.services.model.Address;
import com.albedor.android.mbanking.feature.services.model.Phone;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * The details of a location (branch or cash machine): where it is, how to reach it, when it is
 * open, what it offers and who works there. A lower priority sorts first; the search terms are
 * extra words the location is found by.
 */
public class LocationDetails implements Serializable {

    /**
     * Defaults to 0 when absent, which sorts ahead of any location with a higher priority.
     */
    @Attribute(required = false)
    private int priority;

    /**
     * Exposed through isBank(), unlike is24Hours whose getter is isIs24Hours().
     */
    @Attribute(required = false)
    private boolean isBank;

    @Attribute(required = false)
    private boolean is24Hours;

    @Attribute(required = false)
    private String type;

    @Element(required = false)
    private Address address;

    @Element(required = false)
    private Geo geo;

    @Element(required = false)
    private Phone phone;

    @Element(required = false)
    private String emailAddress;

    /**
     * Uses the same OpeningHours type as the contact services, read from a serviceHours wrapper.
     */
    @ElementList(name = "serviceHours", entry = "openingHours", type = OpeningHours.class, required = false)
    private List<OpeningHours> serviceHours;

    /**
     * Plain strings, one per service entry inside serviceDescription.
     */
    @ElementList(name = "serviceDescription", entry = "service", type = String.class, required = false)
    private List<String> serviceDescription;

    /**
     * The XML wrapper is searchTerms, while the field and getter use the singular form; each entry
     * is one searchTerm string.
     */
    @ElementList(name = "searchTerms", entry = "searchTerm", type = String.class, required = false)
    private List<String> searchTerm;

    /**
     * Null when the location lists no consultants, so check before iterating.
     */
    @ElementList(name = "consultants", entry = "consultant", type = ConsultantType.class, required = false)
    private List<ConsultantType> consultants;

    public int getPriority() {
        return priority;
    }

    public String getType() {
        return type;
    }

    public boolean isBank() {
        return isBank;
    }

    public boolean isIs24Hours() {
        return is24Hours;
    }

    public Address getAddress() {
        return address;
    }

    public Geo getGeo() {
        return geo;
    }

    public Phone getPhone() {
        return phone;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public List<OpeningHours> getServiceHours() {
        return serviceHours;
    }

    public List<String> getServiceDescription() {
        return serviceDescription;
    }

    public List<String> getSearchTerm() {
        return searchTerm;
    }

    public List<ConsultantType> getConsultants() {
        return consultants;
    }
}
