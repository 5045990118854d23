package com.jalmenex.life.mdm.core.fitness;

import com.jalmenex.life.mdm.core.Measurement;

/**
 * Basal metabolic rate regardless how it was measured
 *
 */
public class BasalMetabolicRate extends Measurement {

	private static final long serialVersionUID = 3491009714L;
	public final static String TYPE_NAME = "/core/fitness/BasalMetabolicRate";

}
