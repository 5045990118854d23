package com.jalmenex.life.contract.dto;

/**
 * This enum defines possible values for ParticipantType.
 *
 */
public enum ParticipantType {
    PATIENT(1), HCP(2), INSTITUTION(3), SYSTEM(4);

    private final int code;

    private ParticipantType(int c) {
        this.code = c;
    }

    public int getCode() {
        return code;
    }

    /**
     * Maps Ordinal to enum type
     * @param ordinal an int Ordinal
     * @return enum type or null
     */
    public static ParticipantType fromOrdinal(int ordinal) {
    	try {
        	return ParticipantType.values()[ordinal];
    	} catch (Exception e) {
    		return null;
    	}
    }
}
