/*
 * One row of a support client search, holding the same name, life key and birth date fields as the
 * search filter, plus cgmUid and patient number. It is Serializable and offers an empty
 * constructor, for filling through setters or the public fields, and a second constructor that
 * sets all six values in one call.
 */
package com.jalmenex.life.contract.dto;

import java.io.Serializable;

import org.joda.time.LocalDate;

public class SupportClientSearchResult implements Serializable {

	private static final long serialVersionUID = -5205155906917953594L;
	
	public String cgmUid;
	public String familyName;
	public String givenName;
	public String lifeKey;	
	public String patientNumber;		
	public LocalDate dayOfBirth;

	public SupportClientSearchResult() {
		
	}

	/**
	 * Arguments are assigned in declaration order, from cgmUid first to dayOfBirth last; the first
	 * five are all Strings, so swapping two of them still compiles.
	 */
	public SupportClientSearchResult(String cgmUid, String familyName, String givenName, String lifeKey, String patientNumber,
			LocalDate dayOfBirth) {
		super();
		this.cgmUid = cgmUid;
		this.familyName = familyName;
		this.givenName = givenName;
		this.lifeKey = lifeKey;
		this.patientNumber = patientNumber;
		this.dayOfBirth = dayOfBirth;
	}

	public String getCgmUid() {
		return cgmUid;
	}

	public void setCgmUid(String cgmUid) {
		this.cgmUid = cgmUid;
	}

	public String getFamilyName() {
		return familyName;
	}

	public void setFamilyName(String name) {
		this.familyName = name;
	}

	public String getGivenName() {
		return givenName;
	}

	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}

	public String getLifeKey() {
		return lifeKey;
	}

	public void setLifeKey(String lifeKey) {
		this.lifeKey = lifeKey;
	}

	public String getPatientNumber() {
		return patientNumber;
	}

	public void setPatientNumber(String patientNumber) {
		this.patientNumber = patientNumber;
	}

	public LocalDate getDayOfBirth() {
		return dayOfBirth;
	}

	public void setDayOfBirth(LocalDate dayOfBirth) {
		this.dayOfBirth = dayOfBirth;
	}
	
}
