/*
 * Serializable bean for one coded drug line: a LegacyCode, a display name and a dosage string. It
 * has getters and setters only.
 */
package com.jalmenex.life.appointment.chain.dto;

import com.jalmenex.life.client.util.legacy.LegacyCode;

import java.io.Serializable;

/**
 * Orderable drug in the legacy payload format.
 */
public class CodedEntry2 implements Serializable {

	private static final long serialVersionUID = -307802893289256440L;

	private LegacyCode code;
	private String name;
	/**
	 * The dosage is free text; no unit or format is checked.
	 */
	private String dosage;

	public LegacyCode getCode() {
		return code;
	}

	public void setCode(LegacyCode code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDosage() {
		return dosage;
	}

	public void setDosage(String dosage) {
		this.dosage = dosage;
	}
}
