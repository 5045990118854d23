package com.jalmenex.life.participant.dto;

import java.io.Serializable;

public class ParticipantTodo implements Serializable {

	private static final long serialVersionUID = 4209977964177528200L;

	private String id;
	private String recipient;
	/**
	 * The byte array is stored and returned as the same reference.
	 */
	private byte[] todo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public byte[] getTodo() {
		return todo;
	}

	public void setTodo(byte[] todo) {
		this.todo = todo;
	}
}
