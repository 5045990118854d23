package com.jalmenex.life.mdm.core.fitness;

import com.jalmenex.life.mdm.core.Measurement;

/**
 * energy burned by the body as part as sports or exercise
 *
 */
public class EnergyBurned extends Measurement {

	private static final long serialVersionUID = 2311608211L;
	public final static String TYPE_NAME = "/core/fitness/EnergyBurned";

	/**
	 * description of the executed sport or exercise
	 */
	private String kindOfExercise;

	/**
	 * description of the method how the energy was burned
	 */
	private String method;

	/**
	 * Get the kind of exercise
	 * 
	 * @return
	 */
	public String getKindOfExercise() {
		return this.kindOfExercise;
	}

	/**
	 * Set the kind of exercise
	 * 
	 * @param kindOfExercise
	 */
	public void setKindOfExercise(String kindOfExercise) {
		this.kindOfExercise = kindOfExercise;
	}

	/**
	 * Get the method
	 * 
	 * @return
	 */
	public String getMethod() {
		return this.method;
	}

	/**
	 * Set the method
	 * 
	 * @param method
	 */
	public void setMethod(String method) {
		this.method = method;
	}

}
