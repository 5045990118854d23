/*
 * Marks a Measurement as weight, adding no fields or methods of its own.
 */
package com.jalmenex.life.mdm.core.biometrics;

import com.jalmenex.life.mdm.core.Measurement;

/**
 * the weight
 *
 */
public class Weight extends Measurement {

	private static final long serialVersionUID = 1498649268L;
	public final static String TYPE_NAME = "/core/biometrics/Weight";

}
