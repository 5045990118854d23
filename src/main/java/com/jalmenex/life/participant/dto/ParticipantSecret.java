/*
 * Serializable record of one secret entry: type and recipient strings, three byte arrays for the
 * encrypted owner id, the owner and the value, and a pending flag.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;

public class ParticipantSecret implements Serializable {

	private static final long serialVersionUID = 102746671387849176L;

	private String type;
	private String recipient;
	/**
	 * These byte arrays are stored and returned by reference, never copied.
	 */
	private byte[] ownerIdEncrypted;
	private byte[] owner;
	private byte[] value;
	/**
	 * Primitive boolean, so it defaults to false until setPending is called and can never be null.
	 */
	private boolean pending;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public byte[] getOwnerIdEncrypted() {
		return ownerIdEncrypted;
	}

	public void setOwnerIdEncrypted(byte[] ownerIdEncrypted) {
		this.ownerIdEncrypted = ownerIdEncrypted;
	}

	public byte[] getOwner() {
		return owner;
	}

	public void setOwner(byte[] owner) {
		this.owner = owner;
	}

	public byte[] getValue() {
		return value;
	}

	public void setValue(byte[] value) {
		this.value = value;
	}

	public boolean isPending() {
		return pending;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}
}
