/*
 * Search criteria for support client lookups: family name, given name, life key and birth date,
 * each set separately.
 */
package com.jalmenex.life.contract.dto;

import org.joda.time.LocalDate;

public class SupportClientSearchFilter {
	
	public String familyName;
	public String givenName;
	public String lifeKey;
	/**
	 * Fields are public as well as reachable through accessors, so callers may read or write them
	 * directly; criteria that are never set stay null.
	 */
	public LocalDate dayOfBirth;
	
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
	public LocalDate getDayOfBirth() {
		return dayOfBirth;
	}
	public void setDayOfBirth(LocalDate dayOfBirth) {
		this.dayOfBirth = dayOfBirth;
	}
	
	

}
