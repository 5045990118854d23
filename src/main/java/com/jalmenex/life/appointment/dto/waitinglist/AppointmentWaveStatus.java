/*
 * Gives the two states a wave can have, NOTIFIED or WAITING.
 */
package com.jalmenex.life.appointment.dto.waitinglist;

public enum AppointmentWaveStatus {
	NOTIFIED,
	WAITING

}
