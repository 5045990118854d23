/*
 * Enumerates participant kinds, each with a fixed numeric code from 1 to 4.
 */
package com.jalmenex.life.contract.dto;

public enum ParticipantType
{
	PATIENT(1),
	HCP(2),
	INSTITUTION(3),
	SYSTEM(4);
    
    private final int code;
    
    private ParticipantType(int code) {
	this.code = code;
    }
    
    /**
     * Number of Type
     * @return Number
     */
    public int getCode() {
	return code;
    }

    /**
     * Indexes by position, not by code: fromOrdinal(1) gives HCP, and an out-of-range index yields
     * null.
     */
    public static ParticipantType fromOrdinal(int i)
    {
        try {
            return ParticipantType.values()[i];
        } catch (Exception ex) {
            return null;
        }
    }
}
