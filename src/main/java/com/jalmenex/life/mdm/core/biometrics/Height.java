/*
 * Tags a Measurement as a person's height; all data and behaviour come from Measurement.
 */
package com.jalmenex.life.mdm.core.biometrics;

import com.jalmenex.life.mdm.core.Measurement;

/**
 * the height of a person
 *
 */
public class Height extends Measurement {

	private static final long serialVersionUID = 1069212003L;
	public final static String TYPE_NAME = "/core/biometrics/Height";

}
