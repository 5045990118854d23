/*
 * Patient record extending AbstractEncrypted with plain metadata kept beside the encrypted
 * content: an exId, the app id of the last modifier, a deletion timestamp, a nested encrypted
 * index and consent details.
 */
package com.jalmenex.life.prostorage.dto;

import com.jalmenex.life.common.dto.AbstractEncrypted;

import org.joda.time.DateTime;

public class PatientEncrypted extends AbstractEncrypted {
	/**
	 * Fixed stream version id; Java serialization rejects previously written objects if this value
	 * changes.
	 */
	private static final long serialVersionUID = 12532821869579003L;

	private String exId;

	private String modifiedByAppId;
	
	private DateTime deletedOn;
	
	/**
	 * The nested index has its own deletedOn, and nothing in this class keeps it in step with the
	 * deletedOn here.
	 */
	private PatientIndexEncrypted patientIndex;
	
	/**
	 * The three consent fields are set independently, so callers must keep user, date and flag
	 * consistent themselves.
	 */
	private String consentProUserId;
	private DateTime consentDate;
	/**
	 * Boxed Boolean, so it holds null when never set, besides true and false.
	 */
	private Boolean consentGiven;
	
	public String getExId() {
		return exId;
	}

	public void setExId(String exId) {
		this.exId = exId;
	}

	public String getModifiedByAppId() {
		return modifiedByAppId;
	}

	public void setModifiedByAppId(String modifiedByAppId) {
		this.modifiedByAppId = modifiedByAppId;
	}

	public DateTime getDeletedOn() {
		return deletedOn;
	}

	public void setDeletedOn(DateTime deletedOn) {
		this.deletedOn = deletedOn;
	}

	public PatientIndexEncrypted getPatientIndex() {
		return patientIndex;
	}

	public void setPatientIndex(PatientIndexEncrypted patientIndex) {
		this.patientIndex = patientIndex;
	}

	public String getConsentProUserId() {
		return consentProUserId;
	}

	public void setConsentProUserId(String consentProUserId) {
		this.consentProUserId = consentProUserId;
	}

	public DateTime getConsentDate() {
		return consentDate;
	}

	public void setConsentDate(DateTime consentDate) {
		this.consentDate = consentDate;
	}

	public Boolean getConsentGiven() {
		return consentGiven;
	}

	public void setConsentGiven(Boolean consentGiven) {
		this.consentGiven = consentGiven;
	}
}
