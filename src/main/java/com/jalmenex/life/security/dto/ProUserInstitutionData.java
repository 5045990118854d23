/*
 * Serializable record of one user's tie to an institution: its own id, the institutionId, a
 * ProUserInstitutionStatus, the roles held there as ProUserRole entries, and a remote software key
 * with its format string.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;
import java.util.Collection;

public class ProUserInstitutionData implements Serializable {

	private static final long serialVersionUID = -851066025293943549L;

	private String id;
	private String institutionId;
	/**
	 * Null until set; otherwise one of the five ProUserInstitutionStatus constants.
	 */
	private ProUserInstitutionStatus status;
	private Collection<ProUserRole> roles;
	private byte[] remoteSoftwareKey;
	/**
	 * Kept as a separate string beside remoteSoftwareKey; the class does not check that the two
	 * match.
	 */
	private String remoteSoftwareKeyFormat;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInstitutionId() {
		return institutionId;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}

	public ProUserInstitutionStatus getStatus() {
		return status;
	}

	public void setStatus(ProUserInstitutionStatus status) {
		this.status = status;
	}

	public Collection<ProUserRole> getRoles() {
		return roles;
	}

	public void setRoles(Collection<ProUserRole> roles) {
		this.roles = roles;
	}

	public byte[] getRemoteSoftwareKey() {
		return remoteSoftwareKey;
	}

	public void setRemoteSoftwareKey(byte[] remoteSoftwareKey) {
		this.remoteSoftwareKey = remoteSoftwareKey;
	}

	public String getRemoteSoftwareKeyFormat() {
		return remoteSoftwareKeyFormat;
	}

	public void setRemoteSoftwareKeyFormat(String remoteSoftwareKeyFormat) {
		this.remoteSoftwareKeyFormat = remoteSoftwareKeyFormat;
	}
}
