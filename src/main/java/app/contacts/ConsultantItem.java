/*
 * Holds a consultant's name, image URL and contact details as public mutable fields.
 * BankContactItems fills these fields after using the no-argument constructor.
 */
package app.contacts;

import app.model.Item2;

public class ConsultantItem implements Item2 {
    public String email;
    public String fax;
    public String firstName;
    public String imageUrl;
    public String lastName;
    public String phone;

    /**
     * Sets only names and phone. Image URL, fax and email stay null.
     */
    public ConsultantItem(String firstName, String lastName, String phone) {
        this.imageUrl = null;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.fax = null;
        this.email = null;
    }

    public ConsultantItem() {
    }

    /**
     * Returns false for every instance.
     */
    @Override
    public final boolean isSection() {
        return false;
    }
}
