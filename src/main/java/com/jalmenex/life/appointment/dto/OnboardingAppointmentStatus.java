/*
 * Seven onboarding statuses whose int codes, 0 to 6, match declaration order; PENDING, CONFIRMED
 * and CANCELLED each have a _PROCESSED status one code higher.
 */
package com.jalmenex.life.appointment.dto;

public enum OnboardingAppointmentStatus
{
	INVITED(0),
	PENDING(1),
	PENDING_PROCESSED(2),
	CONFIRMED(3),
	CONFIRMED_PROCESSED(4),
	CANCELLED(5),
	CANCELLED_PROCESSED(6)
	;

	private final int code;

	OnboardingAppointmentStatus(final int code)
	{
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
