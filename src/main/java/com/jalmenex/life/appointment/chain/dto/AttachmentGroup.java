/*
 * Serializable bean for one message: a subject, the message text, the sender's name, the UUID of
 * its thread and a list of AttachmentFile entries. It has getters and setters only, and each field
 * is null until set.
 */
package com.jalmenex.life.appointment.chain.dto;

import com.jalmenex.life.client.data.AttachmentFile;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * Message in the legacy payload format.
 */
public class AttachmentGroup implements Serializable {

	private static final long serialVersionUID = -1449320177078832666L;

	private String subject;
	private String message;
	private String senderName;
	/**
	 * Because this is typed as a UUID, a textual thread id must be parsed before it can be set.
	 */
	private UUID threadId;
	/**
	 * A List keeps order and allows the same file twice. The caller's list is kept as given, not
	 * copied.
	 */
	private List<AttachmentFile> attachments;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public UUID getThreadId() {
		return threadId;
	}

	public void setThreadId(UUID threadId) {
		this.threadId = threadId;
	}

	public List<AttachmentFile> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<AttachmentFile> attachments) {
		this.attachments = attachments;
	}
}
