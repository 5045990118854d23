/*
 * Marks a Measurement as bone mass, adding no fields or methods of its own.
 */
package com.jalmenex.life.mdm.core.biometrics;

import com.jalmenex.life.mdm.core.Measurement;

/**
 * bone mass
 *
 */
public class BoneMass extends Measurement {

	private static final long serialVersionUID = 3869173012L;
	public final static String TYPE_NAME = "/core/biometrics/BoneMass";

}
