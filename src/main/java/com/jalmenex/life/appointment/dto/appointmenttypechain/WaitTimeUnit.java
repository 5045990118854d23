package com.jalmenex.life.appointment.dto.appointmenttypechain;

/**
 * <p>The enumeration of allowed units of the wait time between pairs of appointment types in a chain.
 * <p>Each unit carries a numeric code.
 * 
 * 
 */
public enum WaitTimeUnit {
	MINUTES(0), HOURS(1), DAYS(2);

	private final int code;
	
	private WaitTimeUnit(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
}
