/*
 * Serializable reply that pairs an AppointmentWishEncrypted with an AppointmentResponseResult and
 * a mail token id. All three fields start null, and the accessors only hold and return references.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

@Deprecated
public class AppointmentWishResponseEncrypted implements Serializable
{
	/**
	 * Fixed serialization id; changing it breaks reading responses that were serialized earlier.
	 */
	private static final long serialVersionUID = -1193594015207800669L;

	private AppointmentWishEncrypted appointmentWishEncrypted;
	private AppointmentResponseResult appointmentResponseResult;
	private String mailTokenId;

	public AppointmentWishEncrypted getAppointmentWishEncrypted()
	{
		return appointmentWishEncrypted;
	}

	public void setAppointmentWishEncrypted(final AppointmentWishEncrypted appointmentWishEncrypted)
	{
		this.appointmentWishEncrypted = appointmentWishEncrypted;
	}

	public String getMailTokenId()
	{
		return mailTokenId;
	}

	public void setMailTokenId(final String mailTokenId)
	{
		this.mailTokenId = mailTokenId;
	}

	public AppointmentResponseResult getAppointmentResponseResult()
	{
		return appointmentResponseResult;
	}

	public void setAppointmentResponseResult(final AppointmentResponseResult appointmentResponseResult)
	{
		this.appointmentResponseResult = appointmentResponseResult;
	}
}
