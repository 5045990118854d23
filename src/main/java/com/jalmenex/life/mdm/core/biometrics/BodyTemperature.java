/*
 * Tags a Measurement as body temperature; every value and behaviour comes from Measurement itself.
 */
package com.jalmenex.life.mdm.core.biometrics;

import com.jalmenex.life.mdm.core.Measurement;

/**
 * body temperature
 *
 */
public class BodyTemperature extends Measurement {

	private static final long serialVersionUID = 3090378166L;
	public final static String TYPE_NAME = "/core/biometrics/BodyTemperature";

}
