/*
 * Serializable holder for a collection of specialisation ids, set either through the constructor
 * or through the setter.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;
import java.util.Collection;

@Deprecated
public class AppointmentWishTypeFilter implements Serializable
{
	private static final long serialVersionUID = 3329753526056294024L;
	private Collection<String> specialisationIds;

	/**
	 * Leaves specialisationIds null.
	 */
	public AppointmentWishTypeFilter()
	{
	}

	/**
	 * Keeps the caller's collection by reference rather than copying it.
	 */
	public AppointmentWishTypeFilter(final Collection<String> specialisationIds)
	{
		this.specialisationIds = specialisationIds;
	}

	public Collection<String> getSpecialisationIds()
	{
		return this.specialisationIds;
	}

	public void setSpecialisationIds(final Collection<String> specialisationIds)
	{
		this.specialisationIds = specialisationIds;
	}

}
