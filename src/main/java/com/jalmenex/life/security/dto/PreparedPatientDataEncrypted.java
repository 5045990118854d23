/*
 * Serializable holder of a cgmUid, a cgmNumber and an encrypted context state as bytes; it
 * encrypts nothing itself and only stores what a caller sets.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;

public class PreparedPatientDataEncrypted implements Serializable {

	private static final long serialVersionUID = 53585302854634429L;

	private String cgmUid;
	private String cgmNumber;
	/**
	 * Stored and returned as the same array, without a copy.
	 */
	private byte[] contextStateEncrypted;

	public String getCgmUid() {
		return cgmUid;
	}

	public void setCgmUid(String cgmUid) {
		this.cgmUid = cgmUid;
	}

	public String getCgmNumber() {
		return cgmNumber;
	}

	public void setCgmNumber(String cgmNumber) {
		this.cgmNumber = cgmNumber;
	}

	public byte[] getContextStateEncrypted() {
		return contextStateEncrypted;
	}

	public void setContextStateEncrypted(byte[] contextStateEncrypted) {
		this.contextStateEncrypted = contextStateEncrypted;
	}
}
