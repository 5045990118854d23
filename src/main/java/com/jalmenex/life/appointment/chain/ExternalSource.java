package com.jalmenex.life.appointment.chain;

public enum ExternalSource {
	PIP_DOCUMENTS,
	PA_BROKER,
	PATIENT_ID_CGM_ONE,
	PATIENT_ID_AIS;

	public static ExternalSource[] getAll() {
		return values().clone();
	}

	/**
	 * Returns enum value with name == strName, without any case conversion of
	 * the input string.
	 */
	public static ExternalSource fromName(String strName) {
		return Enum.valueOf(ExternalSource.class, strName);
	}
}
