/*
 * Carries a patient identifier and an institution identifier as a serializable request object. The
 * values pass unchanged from the constructor or setters to the getters.
 */
package com.jalmenex.is.identification.dto;

import java.io.Serializable;

public class GetProviderCaseInfoRequest implements Serializable {

	private static final long serialVersionUID = 2863470914769730352L;

	private String patientCgmUid;
	private String institutionCgmUid;

	public GetProviderCaseInfoRequest() {

	}

	/**
	 * Both parameters are Strings, so swapping the patient and institution arguments still
	 * compiles. The order is patient first, then institution.
	 */
	public GetProviderCaseInfoRequest(String patientCgmUid, String institutionCgmUid) {
		this.patientCgmUid = patientCgmUid;
		this.institutionCgmUid = institutionCgmUid;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getPatientCgmUid() {
		return patientCgmUid;
	}

	public void setPatientCgmUid(String patientCgmUid) {
		this.patientCgmUid = patientCgmUid;
	}

	public String getInstitutionCgmUid() {
		return institutionCgmUid;
	}

	public void setInstitutionCgmUid(String institutionCgmUid) {
		this.institutionCgmUid = institutionCgmUid;
	}

}
