/*
 * Serializable bean linking a payment to an appointment, a physician and a patient, with an
 * amount, a currency string and a cancellation reason. It has getters and setters only.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class AppointmentPaymentDetails implements Serializable {

	private static final long serialVersionUID = 4024931364854868099L;

	private String appointmentId;
	private String physicianId;
	private String patientCgmId;
	/**
	 * The amount is a boxed Long, so an unset amount reads as null, not zero. Currency travels as
	 * a separate string and is not checked against the amount.
	 */
	private Long amount;
	private String currency;
	private String cancellationReason;

	public String getAppointmentId() {
		return appointmentId;
	}

	public void setAppointmentId(String appointmentId) {
		this.appointmentId = appointmentId;
	}

	public String getPhysicianId() {
		return physicianId;
	}

	public void setPhysicianId(String physicianId) {
		this.physicianId = physicianId;
	}

	public String getPatientCgmId() {
		return patientCgmId;
	}

	public void setPatientCgmId(String patientCgmId) {
		this.patientCgmId = patientCgmId;
	}

	public Long getAmount() {
		return amount;
	}

	public void setAmount(Long amount) {
		this.amount = amount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCancellationReason() {
		return cancellationReason;
	}

	public void setCancellationReason(String cancellationReason) {
		this.cancellationReason = cancellationReason;
	}
}
