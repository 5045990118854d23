package com.jalmenex.life.mdm.core.behaviour;

import com.jalmenex.life.mdm.core.Measurement;

/**
 * Arbitrary number of bowel movements per day
 *
 */
public class BowelMovementFrequency extends Measurement {

	private static final long serialVersionUID = 1611541828L;
	public final static String TYPE_NAME = "/core/behaviour/BowelMovementFrequency";

}
