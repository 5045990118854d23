package com.jalmenex.life.mdm.core.biometrics;

import com.jalmenex.life.mdm.core.Measurement;

/**
 * body mass index ([kg/m^2] = mass[kg] / (height[m])^2
 *
 */
public class BMI extends Measurement {

	private static final long serialVersionUID = 1840214722L;
	public final static String TYPE_NAME = "/core/biometrics/BMI";

}
