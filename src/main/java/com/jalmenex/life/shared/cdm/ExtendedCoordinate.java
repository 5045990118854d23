/*
 * Adds a normalized city name to a Coordinate. The two-number constructor delegates to the parent,
 * and the city name is set only through its setter.
 */
package com.jalmenex.life.shared.cdm;

import java.math.BigDecimal;

public class ExtendedCoordinate extends Coordinate {

	private static final long serialVersionUID = 3867817491804728919L;
	
	private String normalizedCityName;
	public String getNormalizedCityName() {
		return normalizedCityName;
	}
	public void setNormalizedCityName(String normalizedCityName) {
		this.normalizedCityName = normalizedCityName;
	}

	public ExtendedCoordinate() {}
	public ExtendedCoordinate(BigDecimal latitude, BigDecimal longitude) {
		super(latitude, longitude);
	}

}
