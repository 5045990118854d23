/*
 * Marks a Measurement as hip circumference, adding only constants and no fields or methods.
 */
package com.jalmenex.life.mdm.core.biometrics;

import com.jalmenex.life.mdm.core.Measurement;

/**
 * the hip circumference of a person
 *
 */
public class HipCircumference extends Measurement {

	private static final long serialVersionUID = 433649148L;
	public final static String TYPE_NAME = "/core/biometrics/HipCircumference";

}
