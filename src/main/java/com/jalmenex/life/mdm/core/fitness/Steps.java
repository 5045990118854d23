package com.jalmenex.life.mdm.core.fitness;

import com.jalmenex.life.mdm.core.Measurement;

/**
 * This class present steps that have been done
 *
 */
public class Steps extends Measurement {

	private static final long serialVersionUID = 168809866L;
	public final static String TYPE_NAME = "/core/fitness/Steps";

}
