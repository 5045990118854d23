/*
 * Records one notification wave: its id, when it was created, its status, and the date and offsets
 * of the appointment it offers. All the fields are nullable and start as null, and the setters
 * store values without checks.
 */
package com.jalmenex.life.appointment.dto.waitinglist;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class AppointmentWave implements Serializable {
	
	private static final long serialVersionUID = 5790266775190422490L;

	private String waveId;
	
	/**
	 * A DateTime, which carries a zone. appointmentDate, by contrast, is a LocalDate with no time
	 * part and no zone.
	 */
	private DateTime waveCreatedOn;
	
	private AppointmentWaveStatus status;
	
	private LocalDate appointmentDate;
	
	/**
	 * A boxed Integer that is null until it is set. No field holds its unit, and nothing checks
	 * that it does not go past appointmentEndOffset.
	 */
	private Integer appointmentStartOffset;
	
	private Integer appointmentEndOffset;

	public String getWaveId() {
		return waveId;
	}

	public void setWaveId(String waveId) {
		this.waveId = waveId;
	}

	public AppointmentWaveStatus getStatus() {
		return status;
	}

	public void setStatus(AppointmentWaveStatus status) {
		this.status = status;
	}

	public LocalDate getAppointmentDate() {
		return appointmentDate;
	}

	public void setAppointmentDate(LocalDate appointmentDate) {
		this.appointmentDate = appointmentDate;
	}

	public Integer getAppointmentStartOffset() {
		return appointmentStartOffset;
	}

	public void setAppointmentStartOffset(Integer appointmentStartOffset) {
		this.appointmentStartOffset = appointmentStartOffset;
	}

	public Integer getAppointmentEndOffset() {
		return appointmentEndOffset;
	}

	public void setAppointmentEndOffset(Integer appointmentEndOffset) {
		this.appointmentEndOffset = appointmentEndOffset;
	}

	public DateTime getWaveCreatedOn() {
		return waveCreatedOn;
	}

	public void setWaveCreatedOn(DateTime waveCreatedOn) {
		this.waveCreatedOn = waveCreatedOn;
	}
}
