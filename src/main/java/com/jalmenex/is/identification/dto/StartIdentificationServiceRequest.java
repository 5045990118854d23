/*
 * Collects four strings into a serializable request object: patient identifier, identification
 * provider, identification type and institution identifier. The class is final, so it cannot be
 * subclassed. Each field stays null until the four-argument constructor or its setter assigns it.
 */
package com.jalmenex.is.identification.dto;

import java.io.Serializable;

public final class StartIdentificationServiceRequest implements Serializable {
	
	private static final long serialVersionUID = -6080733341859143377L;

	private String patientCgmUid;
	
	private String identificationProvider;
	
	private String identificationType;
	
	private String institutionCgmUid;
	
	public StartIdentificationServiceRequest() {
		
	}
	
	/**
	 * All four parameters are Strings, in the order patient, provider, type, institution. Passing
	 * them in any other order compiles without error and silently stores the values in the wrong
	 * fields.
	 */
	public StartIdentificationServiceRequest(String patientCgmUid,String identificationProvider,String identificationType,String institutionCgmUid) {

		this.patientCgmUid=patientCgmUid;
		this.identificationProvider=identificationProvider;
		this.identificationType=identificationType;
		this.institutionCgmUid=institutionCgmUid;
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
		return this.identificationProvider;
		
	}
	
	public void setIdentificationProvider(String identificationProvider) {
		this.identificationProvider=identificationProvider;
	}
	
	public String getIdentificationType() {
		return this.identificationType;
		
	}
	public void setIdentificationType(String identificationType) {
		this.identificationType=identificationType;
	}
	
	public String getInstitutionCgmUid() {
		return this.institutionCgmUid;
	}
	public void setInstitutionCgmUid(String institutionCgmUid) {
		this.institutionCgmUid=institutionCgmUid;
	}
	
}
