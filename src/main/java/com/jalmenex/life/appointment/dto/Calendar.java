/*
 * Serializable holder of a calendar's exId and its timeGrid. timeGrid is a boxed Integer, so it
 * stays null until set, unlike a primitive int.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class Calendar implements Serializable {

	private static final long serialVersionUID = 931525560339445258L;

	private String exId;
	private Integer timeGrid;

	public String getExId() {
		return exId;
	}

	public void setExId(String exId) {
		this.exId = exId;
	}

	public Integer getTimeGrid() {
		return timeGrid;
	}

	public void setTimeGrid(Integer timeGrid) {
		this.timeGrid = timeGrid;
	}
}
