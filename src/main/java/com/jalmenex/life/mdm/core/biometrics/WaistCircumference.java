/*
 * Tags a Measurement as waist circumference; it adds only constants and inherits all else.
 */
package com.jalmenex.life.mdm.core.biometrics;

import com.jalmenex.life.mdm.core.Measurement;

/**
 * waist circumference of a person
 *
 */
public class WaistCircumference extends Measurement {

	private static final long serialVersionUID = 4167629995L;
	public final static String TYPE_NAME = "/core/biometrics/WaistCircumference";

}
