package com.jalmenex.life.appointment.dto.appointmenttypechain;

/**
 * <p>The enumeration of flag field values available
 * for chain types.
 * <p>Defines a mapping:<br>
 * name -->  flag name
 * 
 * 
 */
public enum ChainTypeFlag {

	ZERO_DISTANCE("zeroDistance");
	
	/**
	 * The name of the flag property.
	 */
	private final String propertyName;
	
	private ChainTypeFlag(String propertyName) {
		this.propertyName = propertyName;
	}

	/**
	 * Returns the name of the flag property.
	 * @return the name of the flag property.
	 */
	public String getPropertyName() {
		return propertyName;
	}
	
}
