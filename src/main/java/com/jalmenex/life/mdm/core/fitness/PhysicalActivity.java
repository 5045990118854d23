package com.jalmenex.life.mdm.core.fitness;

import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.Measurement;

/**
 * the period of time a person is does any kind of physical activity, e.g. moving around for a given time
 *
 */
public class PhysicalActivity extends Measurement {

	private static final long serialVersionUID = 4129563331L;
	public final static String TYPE_NAME = "/core/fitness/PhysicalActivity";

	/**
	 * the type of activity, e.g. walking around
	 */
	private CodedEntry activityType;

	/**
	 * Get the activity type
	 * 
	 * @return activityType
	 */
	public CodedEntry getActivityType() {
		return this.activityType;
	}

	/**
	 * Set the activity type
	 * 
	 * @param activityType
	 */
	public void setActivityType(CodedEntry activityType) {
		this.activityType = activityType;
	}

}
