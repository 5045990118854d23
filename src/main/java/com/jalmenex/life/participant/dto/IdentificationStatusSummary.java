/*
 * Serializable class with no fields besides its serialization version number.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;

public class IdentificationStatusSummary implements Serializable {

	private static final long serialVersionUID = 1683466643737762184L;
}
