/*
 * Serializable holder for optional personal details: a birth name, a birth location and a social
 * security number. Each is a plain String that may stay null, and nothing here validates or
 * reformats them; getters return exactly what the setters stored.
 */
package com.jalmenex.life.shared.cdm;

import java.io.Serializable;

public class OptionalInformation implements Serializable {

	private static final long serialVersionUID = -8307081196571886249L;

	private String birthName;
	private String birthLocation;
	private String socialSecurityNumber;

	public String getBirthName() {
		return birthName;
	}

	public void setBirthName(String birthName) {
		this.birthName = birthName;
	}

	public String getBirthLocation() {
		return birthLocation;
	}

	public void setBirthLocation(String birthLocation) {
		this.birthLocation = birthLocation;
	}

	public String getSocialSecurityNumber() {
		return socialSecurityNumber;
	}

	public void setSocialSecurityNumber(String socialSecurityNumber) {
		this.socialSecurityNumber = socialSecurityNumber;
	}

}
