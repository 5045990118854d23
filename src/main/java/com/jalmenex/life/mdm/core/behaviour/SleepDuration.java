package com.jalmenex.life.mdm.core.behaviour;

import com.jalmenex.life.mdm.core.Measurement;

/**
 * duration of sleep in a given timeframe (e.g. night, day, week)
 *
 */
public class SleepDuration extends Measurement {

	private static final long serialVersionUID = 468894915L;
	public final static String TYPE_NAME = "/core/behaviour/SleepDuration";

}
