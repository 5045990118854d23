package com.jalmenex.life.mdm.core.fitness;

import com.jalmenex.life.mdm.core.Measurement;

/**
 * distances walked are stored in this entity (e.g. determined by GPS-tracking)
 *
 */
public class WalkDistance extends Measurement {

	private static final long serialVersionUID = 4129734939L;
	public final static String TYPE_NAME = "/core/fitness/WalkDistance";

}
