/*
 * Holds one chat message for display: its text, timestamp, direction, and its read, pending and
 * failed flags, plus its own copy of the attachment headers. The constructors differ only in which
 * values fall back to defaults. getSubject hides any subject that matches one of the localized
 * default subjects by returning an empty string.
 */
package com.albedor.android.mbanking.feature.messages.chat.model;

import app.common.FormatUtils;
import com.albedor.android.mbanking.feature.mailbox.model.AttachmentHeader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.resources.StringIds2;

public class ChatMessageModel {

    private String id;
    private String message;
    private String subject;
    private String timestamp;
    private boolean isIncoming;
    private boolean isRead;
    private boolean isPending;
    private boolean hasFailed;
    /**
     * Stored as passed in; no constructor computes it from the size of attachmentsList.
     */
    private int attachmentsNo;
    private ArrayList<AttachmentHeader> attachmentsList;


    /**
     * Defaults to not pending, not failed, zero attachments and an empty list.
     */
    public ChatMessageModel(String id, String timestamp, String message, String subject, boolean isIncoming, boolean isRead) {
        this(id, timestamp, message, subject, isIncoming, isRead, false, false, 0, new ArrayList<>());
    }

    public ChatMessageModel(String id, String timestamp, String message, String subject, boolean isIncoming, boolean isRead, boolean isPending, boolean hasFailed) {
        this(id, timestamp, message, subject, isIncoming, isRead, isPending, hasFailed, 0, new ArrayList<>());
    }

    /**
     * Pending and failed are always false here. A null list yields an empty one, and a given list
     * is copied, so later changes to the caller's list do not reach this model.
     */
    public ChatMessageModel(String id, String timestamp, String message, String subject, boolean isIncoming, boolean isRead, int attachmentsNo, List<AttachmentHeader> attachmentsList) {
        this.id = id;
        this.timestamp = timestamp;
        this.message = message;
        this.subject = subject;
        this.isIncoming = isIncoming;
        this.isRead = isRead;
        this.isPending = false;
        this.hasFailed = false;
        this.attachmentsNo = attachmentsNo;
        this.attachmentsList = new ArrayList<>();
        if (attachmentsList != null) {
            this.attachmentsList.addAll(attachmentsList);
        }
    }

    /**
     * The list is copied into a new ArrayList. Unlike the eight-argument form, it must be
     * non-null, because addAll is called on it directly.
     */
    public ChatMessageModel(String id, String timestamp, String message, String subject, boolean isIncoming, boolean isRead, boolean isPending, boolean hasFailed, int attachmentsNo, List<AttachmentHeader> attachmentsList) {
        this.id = id;
        this.timestamp = timestamp;
        this.message = message;
        this.subject = subject;
        this.isIncoming = isIncoming;
        this.isRead = isRead;
        this.isPending = isPending;
        this.hasFailed = hasFailed;
        this.attachmentsNo = attachmentsNo;
        this.attachmentsList = new ArrayList<>();
        this.attachmentsList.addAll(attachmentsList);
    }

    /**
     * Returns the internal list itself, so changes made through it alter this model.
     */
    public ArrayList<AttachmentHeader> getAttachmentsList() {
        return this.attachmentsList;
    }

    public int getAttachmentsNo() {
        return this.attachmentsNo;
    }

    public String getId() {
        return this.id;
    }

    public String getMessage() {
        return this.message;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public boolean hasFailed() {
        return this.hasFailed;
    }

    public boolean isIncoming() {
        return this.isIncoming;
    }

    public boolean isPending() {
        return this.isPending;
    }

    public boolean isRead() {
        return this.isRead;
    }

    public void setHasFailed(boolean hasFailed) {
        this.hasFailed = hasFailed;
    }

    public void setIncoming(boolean incoming) {
        this.isIncoming = incoming;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPending(boolean isPending) {
        this.isPending = isPending;
    }

    public void setRead(boolean read) {
        this.isRead = read;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the stored subject, or an empty string when that subject appears in the localized
     * defaultSubjects list for the given context.
     */
    public String getSubject(Context context) {
        if (!isDefaultSubject(context, this.subject)) {
            return this.subject;
        } else {
            return "";
        }
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * The membership test compares with equals, so only an exact, case-sensitive match counts as a
     * default subject.
     */
    private boolean isDefaultSubject(Context context, String subject) {
        return FormatUtils.getTranslations(context, StringIds2.defaultSubjects).contains(subject);
    }
}
