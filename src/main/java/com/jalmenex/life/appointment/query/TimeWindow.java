/*
 * Serializable window given by start and end millis plus two buffers, all stored as longs. Nothing
 * checks that startMillis is at most endMillis or that the buffers are non-negative, and the class
 * never applies the buffers itself.
 */
package com.jalmenex.life.appointment.query;

import java.io.Serializable;

public class TimeWindow implements Serializable {

	private static final long serialVersionUID = 2058623550010285522L;

	private long startMillis;
	private long endMillis;

	private long bufferBefore;
	private long bufferAfter;

	public TimeWindow() {
	}

	/**
	 * Arguments go in the order start, end, bufferBefore, bufferAfter; all four are longs, so
	 * swapping two of them still compiles.
	 */
	public TimeWindow(long startMillis, long endMillis, long bufferBefore, long bufferAfter) {
		this.startMillis = startMillis;
		this.endMillis = endMillis;
		this.bufferBefore = bufferBefore;
		this.bufferAfter = bufferAfter;
	}

	public long getStartMillis() {
		return startMillis;
	}

	public void setStartMillis(long startMillis) {
		this.startMillis = startMillis;
	}

	public long getEndMillis() {
		return endMillis;
	}

	public void setEndMillis(long endMillis) {
		this.endMillis = endMillis;
	}

	public long getBufferBefore() {
		return bufferBefore;
	}

	public void setBufferBefore(long bufferBefore) {
		this.bufferBefore = bufferBefore;
	}

	public long getBufferAfter() {
		return bufferAfter;
	}

	public void setBufferAfter(long bufferAfter) {
		this.bufferAfter = bufferAfter;
	}

}
