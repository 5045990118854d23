package com.jalmenex.life.mdm.core.biometrics;

import com.jalmenex.life.mdm.core.Measurement;

/**
 * amount of water in the body
 *
 */
public class BodyWater extends Measurement {

	private static final long serialVersionUID = 4276963033L;
	public final static String TYPE_NAME = "/core/biometrics/BodyWater";

}
