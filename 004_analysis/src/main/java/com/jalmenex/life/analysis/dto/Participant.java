package com.jalmenex.life.analysis.dto;

import java.io.Serializable;

/**
 * Participant of the data analysis.
 */
public class Participant implements Serializable {

	private static final long serialVersionUID = -1131708034947056769L;
}
