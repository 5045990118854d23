/*
 * Serializable result for one patient that bundles a cgm uid, an identification provider, a case
 * id, a creation time and a nested PersonDataResult, all set and read through plain accessors with
 * no validation.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;

import org.joda.time.LocalDateTime;

public class MigrationOutResult implements Serializable {
	private static final long serialVersionUID = -2406817306500890454L;
	private String patientCgmUid;
	private String identificationProvider;
	private String caseId;
	/**
	 * LocalDateTime holds no time zone, so this value alone cannot be placed on a global timeline.
	 */
	private LocalDateTime createdOn;
	private PersonDataResult personDataResult;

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
	
	public LocalDateTime getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(LocalDateTime createdOn) {
		this.createdOn = createdOn;
	}
	
	public PersonDataResult getPersonDataResult() {
		return personDataResult;
	}

	/**
	 * Keeps the given reference. Since the field is not transient, a non-null value must itself be
	 * serializable for this object to serialize.
	 */
	public void setPersonDataResult(PersonDataResult personDataResult) {
		this.personDataResult = personDataResult;
	}
	
}
