package com.jalmenex.life.mdm.core.behaviour;

import com.jalmenex.life.mdm.core.Observation;

/**
 * mark the current smoking state
 * 
 */
public class Smoking extends Observation {

	private static final long serialVersionUID = 2049686436L;
	public final static String TYPE_NAME = "/core/behaviour/Smoking";

	/**
	 * has it been the current state of the smoking status
	 */
	private Boolean smoking;

	/**
	 * Is it still smoked?
	 * 
	 * @return
	 */
	public Boolean getSmoking() {
		return this.smoking;
	}

	/**
	 * Set smoking
	 * 
	 * @param smoking
	 */
	public void setSmoking(Boolean smoking) {
		this.smoking = smoking;
	}

}
