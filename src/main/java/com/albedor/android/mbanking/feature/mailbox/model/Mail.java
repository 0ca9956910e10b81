package com.albedor.android.mbanking.feature.mailbox.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * One mail of the mailbox or of a chat. state is "UNREAD" or "READ"; direction is "IN" for mails
 * the bank sent and "OUT" for mails the customer sent.
 */
public class Mail implements Serializable {

    @Attribute(required = false)
    private String mailId;

    @Attribute(required = false)
    private String state;

    @Attribute(required = false)
    private String direction;

    @Attribute(required = false)
    private String sendDate;

    @Attribute(required = false)
    private boolean answerPossible;

    @Element(required = false)
    private String subject;

    @Element(required = false)
    private String content;

    @Element(required = false)
    private MailContact from;

    @Element(required = false)
    private MailContact to;

    @ElementList(name = "attachments", entry = "attachmentHeader", type = AttachmentHeader.class, required = false)
    private List<AttachmentHeader> attachments;

    public String getMailId() {
        return mailId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * A mail counts as read unless its state is "UNREAD".
     */
    public boolean isRead() {
        return !"UNREAD".equals(state);
    }

    public String getDirection() {
        return direction;
    }

    public String getSendDate() {
        return sendDate;
    }

    public boolean isAnswerPossible() {
        return answerPossible;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public MailContact getFrom() {
        return from;
    }

    public MailContact getTo() {
        return to;
    }

    public List<AttachmentHeader> getAttachments() {
        return attachments;
    }
}
