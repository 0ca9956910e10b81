/*
 * Maps the bankContactInformation XML resource through Simple XML without strict checking. It
 * yields a bank name, a main address, a bank connection and lists of services, emergency numbers
 * and consultants. The getters return the fields themselves, not copies, so a caller that changes
 * a returned list changes this object. Only the consultants list starts as an empty list, which
 * Simple XML leaves in place when the element is absent.
 */
package com.albedor.android.mbanking.feature.services.contact.model;

import com.albedor.android.mbanking.feature.services.contact.bank_connection.model.BankConnection;
import com.albedor.android.mbanking.feature.services.contact.emergency.model.EmergencyContact;
import com.albedor.android.mbanking.feature.services.location.model.ConsultantType;
import com.albedor.android.mbanking.feature.services.model.Address;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The bank's contacts resource: its name and main address, its services, emergency numbers,
 * consultants and bank connection.
 */
@Root(name = "bankContactInformation", strict = false)
public class BankContactInformation implements Serializable {

    @Element(required = false)
    private String bankName;

    @Element(required = false)
    private Address mainAddress;

    /**
     * The "services" element holds "service" entries; when it is missing the field stays null, so
     * callers must check it before iterating.
     */
    @ElementList(name = "services", entry = "service", type = Service.class, required = false)
    private List<Service> services;

    /**
     * Entries are read as EmergencyContact, a subclass of Service, and the list stays null when
     * the element is absent.
     */
    @ElementList(name = "emergencyContacts", entry = "emergencyContact", type = EmergencyContact.class, required = false)
    private List<EmergencyContact> emergencyContacts;

    @ElementList(name = "consultants", entry = "consultant", type = ConsultantType.class, required = false)
    private List<ConsultantType> consultants = new ArrayList<>();

    @Element(required = false)
    private BankConnection bankConnection;

    public String getBankName() {
        return bankName;
    }

    public Address getMainAddress() {
        return mainAddress;
    }

    public List<Service> getServices() {
        return services;
    }

    public List<EmergencyContact> getEmergencyContacts() {
        return emergencyContacts;
    }

    /**
     * Never null, so the consultants of the locations can be added to it.
     */
    public List<ConsultantType> getConsultants() {
        return consultants;
    }

    public BankConnection getBankConnection() {
        return bankConnection;
    }
}
