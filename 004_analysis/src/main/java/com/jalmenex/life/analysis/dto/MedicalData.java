package com.jalmenex.life.analysis.dto;

import java.io.Serializable;

/**
 * Entry of the data analysis.
 */
public class MedicalData implements Serializable {

	private static final long serialVersionUID = 7481232775296300001L;
}
