/*
 * Asks that an appointment of one waiting list be dispatched, naming the appointment type, the
 * date, and a start and end offset. The same date and offset fields appear in AppointmentWave, so
 * a wave's values can be copied over field by field.
 */
package com.jalmenex.life.appointment.dto.waitinglist;

import java.io.Serializable;

import org.joda.time.LocalDate;

/**
 * <p>Request to dispatch an appointment of a waiting list.
 * 
 * 
 *
 */
public class DispatchRequest implements Serializable {
	
	private static final long serialVersionUID = 3205114545356414079L;
	
	private String waitingListId;
	
	private String appointmentTypeId;
	
	private LocalDate appointmentDate;
	
	/**
	 * Boxed, so null means the offset was not given. Its unit is not set in this class.
	 */
	private Integer appointmentStartOffset;
	
	/**
	 * Like appointmentStartOffset, it is a boxed Integer that can be null. Nothing here checks
	 * that it is at or after the start offset.
	 */
	private Integer appointmentEndOffset;

	public String getWaitingListId() {
		return waitingListId;
	}

	public void setWaitingListId(String waitingListId) {
		this.waitingListId = waitingListId;
	}

	public String getAppointmentTypeId() {
		return appointmentTypeId;
	}

	public void setAppointmentTypeId(String appointmentTypeId) {
		this.appointmentTypeId = appointmentTypeId;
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
}
