/*
 * Holds a message in readable form together with its attachment files, extending Encryptable. Its
 * fields cover the text (subject, body), both parties (sender, senderName, recipient), grouping
 * (groupId, threadId), a read flag and the sent time. Every field is a plain property, and setters
 * store values as given.
 */
package com.jalmenex.life.attachment;

import com.jalmenex.life.client.data.AttachmentFile;
import com.jalmenex.life.client.data.Encryptable;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Decrypted message with its attachments.
 */
public class AttachmentRecord extends Encryptable {

    private static final long serialVersionUID = -2901414701686674863L;

    private String id;
    private String subject;
    private String body;
    private String sender;
    private String senderName;
    private String recipient;
    /**
     * groupId and threadId are separate strings. Nothing here checks that they agree or that a
     * thread belongs to a group.
     */
    private String groupId;
    private String threadId;
    /**
     * A List keeps the attachments in the order given. getAttachments returns that same list, not
     * a copy.
     */
    private List<AttachmentFile> attachments;
    /**
     * Primitive boolean, so a new record reads as unread (false) until setRead(true) is called.
     */
    private boolean read;
    /**
     * Joda-Time DateTime, so the sent time carries its time zone with it.
     */
    private DateTime dateSent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public List<AttachmentFile> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentFile> attachments) {
        this.attachments = attachments;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public DateTime getDateSent() {
        return dateSent;
    }

    public void setDateSent(DateTime dateSent) {
        this.dateSent = dateSent;
    }
}
