/*
 * Marks a Measurement as body fat, adding only its serialization and type-name constants.
 */
package com.jalmenex.life.mdm.core.biometrics;

import com.jalmenex.life.mdm.core.Measurement;

/**
 * amount of body fat
 *
 */
public class BodyFat extends Measurement {

	private static final long serialVersionUID = 2332923227L;
	public final static String TYPE_NAME = "/core/biometrics/BodyFat";

}
