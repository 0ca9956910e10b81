package com.albedor.android.mbanking.feature.mailbox.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * One of the subjects the bank offers for a new mail, with the recipient a mail with this subject
 * goes to when the customer picked none.
 */
public class MailSubjectType implements Serializable {

    @Attribute(required = false)
    private String description;

    @Element(required = false)
    private MailContact mailRecipient;

    public String getDescription() {
        return description;
    }

    public MailContact getMailRecipient() {
        return mailRecipient;
    }

    /**
     * The picker shows the description.
     */
    @Override
    public String toString() {
        return description;
    }
}
