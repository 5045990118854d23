package com.jalmenex.life.mdm.core.behaviour;

import com.jalmenex.life.mdm.core.Observation;
import com.jalmenex.life.mdm.core.UnitValue;

/**
 * this episode describes the period of time a person is smoking
 *
 */
public class SmokingEpisode extends Observation {

	private static final long serialVersionUID = 3735484855L;
	public final static String TYPE_NAME = "/core/behaviour/SmokingEpisode";

	/**
	 * Consumption of cigarettes
	 */
	private UnitValue cigarettesPerDay;

	public UnitValue getCigarettesPerDay() {
		return this.cigarettesPerDay;
	}

	public void setCigarettesPerDay(UnitValue cigarettesPerDay) {
		this.cigarettesPerDay = cigarettesPerDay;
	}

}
