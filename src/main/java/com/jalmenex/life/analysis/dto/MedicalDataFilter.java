package com.jalmenex.life.analysis.dto;

import java.io.Serializable;

/**
 * Filter for entries of the data analysis.
 */
public class MedicalDataFilter implements Serializable {

	private static final long serialVersionUID = -4042471272939563926L;
}
