/*
 * Serializable result carrying an id, key-derivation bytes and a collection of
 * ProUserInstitutionData entries; every field starts null and changes only through its setter.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;
import java.util.Collection;

public class PreLoginResult implements Serializable {

	private static final long serialVersionUID = -1537485180250672302L;

	private String id;
	/**
	 * Held by reference: the getter returns this same array, so changes a caller makes to it show
	 * up in this object.
	 */
	private byte[] keyDerivation;
	private Collection<ProUserInstitutionData> proUserInstitutionData;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public byte[] getKeyDerivation() {
		return keyDerivation;
	}

	public void setKeyDerivation(byte[] keyDerivation) {
		this.keyDerivation = keyDerivation;
	}

	public Collection<ProUserInstitutionData> getProUserInstitutionData() {
		return proUserInstitutionData;
	}

	public void setProUserInstitutionData(Collection<ProUserInstitutionData> proUserInstitutionData) {
		this.proUserInstitutionData = proUserInstitutionData;
	}
}
