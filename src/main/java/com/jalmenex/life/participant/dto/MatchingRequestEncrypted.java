/*
 * Adds a patient uid, a request state, a context and an aisToken string to what AbstractEncrypted
 * carries; each is a plain field with a getter and setter and no checks.
 */
package com.jalmenex.life.participant.dto;

import com.jalmenex.life.common.dto.AbstractEncrypted;

public class MatchingRequestEncrypted extends AbstractEncrypted {

	private static final long serialVersionUID = -1470361793011579941L;

	private String patientUid;
	/**
	 * Null until set, otherwise one of PENDING, ACCEPTED or REJECTED.
	 */
	private MatchingRequestState requestState;
	/**
	 * MatchingRequestContext declares no constants, so this field can only ever be null.
	 */
	private MatchingRequestContext context;
	private String aisToken;

	public String getPatientUid() {
		return patientUid;
	}

	public void setPatientUid(String patientUid) {
		this.patientUid = patientUid;
	}

	public MatchingRequestState getRequestState() {
		return requestState;
	}

	public void setRequestState(MatchingRequestState requestState) {
		this.requestState = requestState;
	}

	public MatchingRequestContext getContext() {
		return context;
	}

	public void setContext(MatchingRequestContext context) {
		this.context = context;
	}

	public String getAisToken() {
		return aisToken;
	}

	public void setAisToken(String aisToken) {
		this.aisToken = aisToken;
	}
}
