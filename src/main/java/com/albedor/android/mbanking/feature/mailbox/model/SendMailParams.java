/*
 * Holds the fields needed to send a mail: two mail ids, subject, body, sender and recipient
 * contact ids and names, and the Activity involved. It has no logic; values go in through the
 * constructor or setters and come out through the getters unchanged.
 */
package com.albedor.android.mbanking.feature.mailbox.model;

import android.app.Activity;

public class SendMailParams {

    private String mailId;
    private String mailIdRef;
    private String subject;
    private String content;
    private String contactIdFrom;
    private String contactNameFrom;
    private String contactIdTo;
    private String contactNameTo;
    /**
     * Holds the Activity object itself, so that screen stays referenced for as long as this object
     * is kept.
     */
    private Activity context;

    /**
     * Leaves every field null; callers fill them through the setters.
     */
    public SendMailParams() {

    }

    /**
     * Assigns each argument to the field of the same name without checks, so nulls are stored as
     * given.
     */
    public SendMailParams(String mailId, String mailIdRef, String subject, String content, String contactIdFrom,
            String contactNameFrom, String contactIdTo, String contactNameTo, Activity context) {

        this.mailId = mailId;
        this.mailIdRef = mailIdRef;
        this.subject = subject;
        this.content = content;
        this.contactIdFrom = contactIdFrom;
        this.contactNameFrom = contactNameFrom;
        this.contactIdTo = contactIdTo;
        this.contactNameTo = contactNameTo;
        this.context = context;

    }

    public String getContactIdFrom() {
        return contactIdFrom;
    }

    public String getContactIdTo() {
        return contactIdTo;
    }

    public String getContactNameFrom() {
        return contactNameFrom;
    }

    public String getContactNameTo() {
        return contactNameTo;
    }

    public String getContent() {
        return content;
    }

    public Activity getContext() {
        return context;
    }

    public String getMailId() {
        return mailId;
    }

    public String getMailIdRef() {
        return mailIdRef;
    }

    public String getSubject() {
        return subject;
    }

    public void setContactIdFrom(String contactIdFrom) {
        this.contactIdFrom = contactIdFrom;
    }

    public void setContactIdTo(String contactIdTo) {
        this.contactIdTo = contactIdTo;
    }

    public void setContactNameFrom(String contactNameFrom) {
        this.contactNameFrom = contactNameFrom;
    }

    public void setContactNameTo(String contactNameTo) {
        this.contactNameTo = contactNameTo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public void setMailIdRef(String mailIdRef) {
        this.mailIdRef = mailIdRef;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
