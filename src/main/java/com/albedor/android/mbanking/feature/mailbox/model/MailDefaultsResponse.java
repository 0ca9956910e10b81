/*
 * Simple XML maps a getMailDefaultsResponse element onto these fields, alongside the fields
 * FnnResponse declares. Every element is optional, so each getter returns null when the server
 * left that element out, and callers must check before using the value.
 */
package com.albedor.android.mbanking.feature.mailbox.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Answer to get_mail_defaults_request: whom the customer can write to (by mail and by chat), the
 * customer's own sender contact, the preselected recipient and the offered subjects.
 */
@Root(name = "getMailDefaultsResponse")
public class MailDefaultsResponse extends FnnResponse {

    /**
     * mailRecipients and chatRecipients share the entry type and differ only in wrapper and entry
     * names; a missing wrapper leaves the field null, not an empty list.
     */
    @ElementList(name = "mailRecipients", entry = "mailRecipient", type = MailRecipientType.class, required = false)
    private List<MailRecipientType> mailRecipients;

    @ElementList(name = "chatRecipients", entry = "chatRecipient", type = MailRecipientType.class, required = false)
    private List<MailRecipientType> chatRecipients;

    @Element(required = false)
    private MailContact defaultMailSender;

    /**
     * Plain text holding only an id, unlike defaultMailSender, which carries a full MailContact.
     */
    @Element(required = false)
    private String defaultMailRecipientId;

    @ElementList(name = "predefinedMailSubjects", entry = "mailSubject", type = MailSubjectType.class, required = false)
    private List<MailSubjectType> predefinedMailSubjects;

    public List<MailRecipientType> getMailRecipients() {
        return mailRecipients;
    }

    public List<MailRecipientType> getChatRecipients() {
        return chatRecipients;
    }

    public MailContact getDefaultMailSender() {
        return defaultMailSender;
    }

    public String getDefaultMailRecipientId() {
        return defaultMailRecipientId;
    }

    public List<MailSubjectType> getPredefinedMailSubjects() {
        return predefinedMailSubjects;
    }
}
