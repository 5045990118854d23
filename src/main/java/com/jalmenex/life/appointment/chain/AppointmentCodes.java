/*
 * Serializable holder of three optional code strings, used by Appointment2 and AppointmentBase
 * through their codes fields.
 */
package com.jalmenex.life.appointment.chain;

import java.io.Serializable;

public class AppointmentCodes implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable across builds; changing it makes previously
	 * serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = 1675349539975164415L;

	private String primaryCode;
	private String secondaryCode;
	private String tertiaryCode;

	public String getPrimaryCode() {
		return primaryCode;
	}

	public void setPrimaryCode(String primaryCode) {
		this.primaryCode = primaryCode;
	}

	public String getSecondaryCode() {
		return secondaryCode;
	}

	public void setSecondaryCode(String secondaryCode) {
		this.secondaryCode = secondaryCode;
	}

	public String getTertiaryCode() {
		return tertiaryCode;
	}

	public void setTertiaryCode(String tertiaryCode) {
		this.tertiaryCode = tertiaryCode;
	}

}
