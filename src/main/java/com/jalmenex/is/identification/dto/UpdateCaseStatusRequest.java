/*
 * Names a patient, an identification provider and a case ID in a serializable request object. The
 * three values are stored and returned exactly as given, with no checks for null or empty strings.
 */
package com.jalmenex.is.identification.dto;

import java.io.Serializable;

public class UpdateCaseStatusRequest implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize, with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = 1285845382589143580L;

	private String patientCgmUid;
	private String identificationProvider;
	private String caseId;

	public UpdateCaseStatusRequest() {

	}

	/**
	 * The three String parameters must come in the order patient, provider, case ID. A swapped
	 * pair still compiles.
	 */
	public UpdateCaseStatusRequest(String patientCgmUid, String identificationProvider, String caseId) {
		this.patientCgmUid = patientCgmUid;
		this.identificationProvider = identificationProvider;
		this.caseId = caseId;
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

	public String getIdentificationProvider() {
		return identificationProvider;
	}

	public void setIdentificationProvider(String identificationProvider) {
		this.identificationProvider = identificationProvider;
	}

	public String getCaseId() {
		return caseId;
	}

	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}

}
