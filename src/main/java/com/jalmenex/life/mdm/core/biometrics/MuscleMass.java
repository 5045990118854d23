package com.jalmenex.life.mdm.core.biometrics;

import com.jalmenex.life.mdm.core.Measurement;

/**
 * mass of skeletal muscles of the body
 *
 */
public class MuscleMass extends Measurement {

	private static final long serialVersionUID = 2246241857L;
	public final static String TYPE_NAME = "/core/biometrics/MuscleMass";

}
