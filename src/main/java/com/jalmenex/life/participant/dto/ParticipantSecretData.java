/*
 * Serializable bundle of a ParticipantSecret list with a truncated flag and a nextMarker string.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;
import java.util.List;

public class ParticipantSecretData implements Serializable {

	private static final long serialVersionUID = 3971051758682210301L;

	private List<ParticipantSecret> participantSecrets;
	/**
	 * Primitive, defaults to false; nothing in this class ties it to whether nextMarker is set, so
	 * callers must keep the two consistent.
	 */
	private boolean truncated;
	private String nextMarker;

	public List<ParticipantSecret> getParticipantSecrets() {
		return participantSecrets;
	}

	public void setParticipantSecrets(List<ParticipantSecret> participantSecrets) {
		this.participantSecrets = participantSecrets;
	}

	public boolean isTruncated() {
		return truncated;
	}

	public void setTruncated(boolean truncated) {
		this.truncated = truncated;
	}

	public String getNextMarker() {
		return nextMarker;
	}

	public void setNextMarker(String nextMarker) {
		this.nextMarker = nextMarker;
	}
}
