/*
 * Mutable bean for an appointment wish, built on the AbstractEncrypted base. It holds the
 * physician and the requested institution it targets, its state, an origin language, an app id and
 * a target type. Each accessor reads or writes its field directly, with no checks, so any field
 * may be null.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.common.dto.AbstractEncrypted;

/**
 * Marked deprecated, like the other wish types in this package.
 */
@Deprecated
public class AppointmentWishEncrypted extends AbstractEncrypted
{

	private String physicianId;
	private String requestedInstitutionId;
	/**
	 * Stays null until setState is called; AppointmentWishState holds only NEW, ACCEPTED and
	 * REJECTED.
	 */
	private AppointmentWishState state;
	private String originLanguage;
	private String appId;
	private TargetType targetType;

	public String getPhysicianId()
	{
		return physicianId;
	}

	public void setPhysicianId(final String physicianId)
	{
		this.physicianId = physicianId;
	}

	public AppointmentWishState getState()
	{
		return state;
	}

	public void setState(final AppointmentWishState state)
	{
		this.state = state;
	}

	public void setOriginLanguage(final String originLanguage)
	{
		this.originLanguage = originLanguage;
	}

	public String getOriginLanguage()
	{
		return this.originLanguage;
	}

	public String getAppId()
	{
		return appId;
	}

	public void setAppId(final String appId)
	{
		this.appId = appId;
	}

	public String getRequestedInstitutionId()
	{
		return requestedInstitutionId;
	}

	public void setRequestedInstitutionId(final String requestedInstitutionId)
	{
		this.requestedInstitutionId = requestedInstitutionId;
	}

	public TargetType getTargetType()
	{
		return this.targetType;
	}

	public void setTargetType(final TargetType targetType)
	{
		this.targetType = targetType;
	}
}
