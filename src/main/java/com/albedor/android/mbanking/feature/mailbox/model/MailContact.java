package com.albedor.android.mbanking.feature.mailbox.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * A sender or recipient of a mail: the contact id the server knows it by and its display name.
 */
public class MailContact implements Serializable {

    @Attribute(required = false)
    private String contactId;

    @Attribute(required = false)
    private String contactName;

    public String getContactId() {
        return contactId;
    }

    public String getContactName() {
        return contactName;
    }
}
