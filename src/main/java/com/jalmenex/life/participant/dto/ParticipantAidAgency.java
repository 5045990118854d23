/*
 * Serializable record of an id, an aidAgency string and a pseudonym held as raw bytes.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;

public class ParticipantAidAgency implements Serializable {

	private static final long serialVersionUID = -2434054324644850960L;

	private String id;
	private String aidAgency;
	/**
	 * Raw byte array; the getter and setter hand out the same array reference, so callers share it
	 * and can change its contents.
	 */
	private byte[] pseudonym;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAidAgency() {
		return aidAgency;
	}

	public void setAidAgency(String aidAgency) {
		this.aidAgency = aidAgency;
	}

	public byte[] getPseudonym() {
		return pseudonym;
	}

	public void setPseudonym(byte[] pseudonym) {
		this.pseudonym = pseudonym;
	}
}
