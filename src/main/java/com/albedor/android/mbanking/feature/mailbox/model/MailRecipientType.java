package com.albedor.android.mbanking.feature.mailbox.model;

import java.util.Objects;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * Mail contact with sex, an optional picture and a local counter of unread chat messages.
 */
@Element
public class MailRecipientType extends MailContact {

    public static final String SEX_MALE = "MALE";
    public static final String SEX_FEMALE = "FEMALE";
    public static final String SEX_UNDEFINED = "UNDEFINED";

    /**
     * Required when reading XML.
     */
    @Attribute(required = true)
    private String sex;

    @Element(required = false)
    private ImageType picture;

    private int unreadChatMessages = 0;

    /**
     * Any MailContact with the same contact id counts as equal. Name, sex, picture and unread
     * count are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MailContact)) {
            return false;
        }

        return this.getContactId().equals(((MailContact) obj).getContactId());
    }

    public ImageType getPicture() {
        return picture;
    }

    public String getSex() {
        return sex;
    }

    public int getUnreadChatMessages() {
        return unreadChatMessages;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getContactId(), getContactName(), unreadChatMessages, sex, picture);
    }

    public void increaseUnreadMessageCounter() {
        unreadChatMessages++;
    }

    public void setPicture(ImageType picture) {
        this.picture = picture;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUnreadChatMessages(int unreadChatMessages) {
        this.unreadChatMessages = unreadChatMessages;
    }

    /**
     * Shows only the contact name.
     */
    @Override
    public String toString() {
        return getContactName();
    }

}
