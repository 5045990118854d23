/*
 * Serializable wrapper around a single pin string with plain getter and setter.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;

public class ServicePin implements Serializable {

	private static final long serialVersionUID = -1004511950366562570L;
	private String pin;

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}
}
