package com.jalmenex.life.prescription.dto;

public enum PrescriptionStatus {

	REQUESTED( 0 ),
	ISSUED( 1 ),
	REJECTED( 2 ),
	CANCELLED( 3 ),
	
	/** indicates that the physician has removed this prescription. */
	REMOVED (4),
	
	/** indicates that various prescriptions have been issued with differing states. */
	MIXED( 5 );

	private final int	code;

	private PrescriptionStatus( int code ) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
