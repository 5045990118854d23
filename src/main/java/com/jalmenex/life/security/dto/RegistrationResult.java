/*
 * Serializable result returning two identifiers, cgmId and cgmNumber, as strings; both stay null
 * until the setters are called.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;

public class RegistrationResult implements Serializable {

	private static final long serialVersionUID = 3194503622473260161L;

	private String cgmId;
	private String cgmNumber;

	public String getCgmId() {
		return cgmId;
	}

	public void setCgmId(String cgmId) {
		this.cgmId = cgmId;
	}

	public String getCgmNumber() {
		return cgmNumber;
	}

	public void setCgmNumber(String cgmNumber) {
		this.cgmNumber = cgmNumber;
	}
}
