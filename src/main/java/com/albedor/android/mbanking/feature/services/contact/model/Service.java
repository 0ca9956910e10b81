/*
 * Holds one bank service a customer can contact, as Simple XML reads it from a response: its
 * description, phone, email address, a round-the-clock flag and its opening hours. Every field is
 * optional, so a missing element leaves its reference null and the flag false.
 */
package com.albedor.android.mbanking.feature.services.contact.model;

import com.albedor.android.mbanking.feature.services.model.Phone;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * A service of the bank the customer can contact (e.g. the hotline): how to reach it and when.
 */
public class Service implements Serializable {

    @Element(required = false)
    private String description;

    @Element(required = false)
    private Phone phone;

    @Element(required = false)
    private String emailAddress;

    /**
     * Without the attribute this stays false, so a service counts as 24-hour only when the XML
     * says so.
     */
    @Attribute(required = false)
    private boolean is24Hours;

    /**
     * Read from a serviceHours wrapper holding openingHours entries; null rather than empty when
     * the wrapper is absent.
     */
    @ElementList(name = "serviceHours", entry = "openingHours", type = OpeningHours.class, required = false)
    private List<OpeningHours> serviceHours;

    public String getDescription() {
        return description;
    }

    public Phone getPhone() {
        return phone;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public boolean isIs24Hours() {
        return is24Hours;
    }

    public List<OpeningHours> getServiceHours() {
        return serviceHours;
    }
}
