/*
 * Serializable bean pairing a participant's type and status with a pseudonym. It has getters and
 * setters only, and each field is null until set.
 */
package com.jalmenex.life.analysis.dto;

import java.io.Serializable;

/**
 * Participant of the data analysis.
 */
public class Participant implements Serializable {

	private static final long serialVersionUID = -1131708034947056769L;

	private ParticipantType type;
	private ParticipantStatus status;
	/**
	 * The pseudonym is stored as given, with no check on its format or emptiness.
	 */
	private String pseudonym;

	public ParticipantType getType() {
		return type;
	}

	public void setType(ParticipantType type) {
		this.type = type;
	}

	public ParticipantStatus getStatus() {
		return status;
	}

	public void setStatus(ParticipantStatus status) {
		this.status = status;
	}

	public String getPseudonym() {
		return pseudonym;
	}

	public void setPseudonym(String pseudonym) {
		this.pseudonym = pseudonym;
	}
}
