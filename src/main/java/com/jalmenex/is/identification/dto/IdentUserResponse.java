/*
 * Bundles a user identifier, a username, an identification state and a nested verified-person-data
 * object into one serializable response. Nothing is validated or derived, and the getters return
 * exactly what the constructor or setters stored.
 */
package com.jalmenex.is.identification.dto;

import java.io.Serializable;

public class IdentUserResponse implements Serializable {

	private static final long serialVersionUID = 2941450396131287706L;
	String cgmUid;
	String username;
	String identState;
	/**
	 * Serializing this response also serializes this nested object, so a non-null value whose
	 * class is not serializable makes serialization fail at runtime. The getter returns this same
	 * reference, so changes made through it show up in this response.
	 */
	VerifiedPersonDataResponse verifiedPersonData;

	public IdentUserResponse() {
	}

	public IdentUserResponse(String cgmUid, String username, String identState,
			VerifiedPersonDataResponse verifiedPersonData) {
		this.cgmUid = cgmUid;
		this.username = username;
		this.identState = identState;
		this.verifiedPersonData = verifiedPersonData;
	}

	public void setCgmUid(String cgmUid) {
		this.cgmUid = cgmUid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setIdentState(String identState) {
		this.identState = identState;
	}

	public void setVerifiedPersonData(VerifiedPersonDataResponse verifiedPersonData) {
		this.verifiedPersonData = verifiedPersonData;
	}

	public String getCgmUid() {
		return cgmUid;
	}

	public String getUsername() {
		return username;
	}

	public String getIdentState() {
		return identState;
	}

	public VerifiedPersonDataResponse getVerifiedPersonData() {
		return verifiedPersonData;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
