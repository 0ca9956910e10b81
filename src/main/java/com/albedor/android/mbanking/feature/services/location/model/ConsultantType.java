/*
 * Maps one consultant element: the id comes from an attribute, while the names, email, photo and
 * numbers come from child elements. All are optional, so callers must expect null for any of them.
 * Simple binds by field name when no name is given, so renaming a field changes the XML it
 * matches.
 */
package com.albedor.android.mbanking.feature.services.location.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * A consultant working at a location; userId matches the advisor id of the customer's
 * permissions.
 */
public class ConsultantType implements Serializable {

    /**
     * An attribute on the consultant element, not a child element like the fields below it.
     */
    @Attribute(required = false)
    private String userId;

    @Element(required = false)
    private String firstName;

    @Element(required = false)
    private String lastName;

    @Element(required = false)
    private String email;

    @Element(required = false)
    private ConsultantImage image;

    /**
     * Phone and fax share the ConsultantPhone type, and each is told apart only by its element
     * name.
     */
    @Element(required = false)
    private ConsultantPhone phone;

    @Element(required = false)
    private ConsultantPhone fax;

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public ConsultantImage getImage() {
        return image;
    }

    public ConsultantPhone getPhone() {
        return phone;
    }

    public ConsultantPhone getFax() {
        return fax;
    }
}
