/*
 * Converts a PhysicianSearchResult by copying its maxResults and center and wrapping each
 * AppointmentPractice in a new AppointmentMapsPractice. The converted practices keep the source
 * order.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.shared.cdm.Coordinate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhysicianMapsSearchResult implements Serializable
{

	private static final long serialVersionUID = -1111815459746349765L;
	private List<AppointmentMapsPractice> practices;
	private long maxResults;
	private Coordinate center;

	/**
	 * Leaves practices null, whereas the converting constructor always sets a list.
	 */
	public PhysicianMapsSearchResult()
	{
	}

	/**
	 * This constructor takes an incoming PhysicianSearchResult object and creates a List of Maps-Practice objects
	 * from it.
	 *
	 * @param result the search result to convert
	 */
	public PhysicianMapsSearchResult(final PhysicianSearchResult result)
	{
		this.setMaxResults(result.getMaxResults());
		this.setCenter(result.getCenter());
		this.setPractices(new ArrayList<>());
		// Throws NullPointerException if result or its practice list is null; an empty list yields
		// an empty practices list.
		for (final AppointmentPractice practice : result.getPractices())
		{
			final AppointmentMapsPractice practice2 = new AppointmentMapsPractice(practice);
			// Only the address country is cleared, and a practice without an address is added
			// unchanged.
			if (practice2.getAddress() != null)
			{
				practice2.getAddress().setCountry(null);
			}
			this.getPractices().add(practice2);
		}
	}

	public List<AppointmentMapsPractice> getPractices()
	{
		return practices;
	}

	public void setPractices(final List<AppointmentMapsPractice> practices)
	{
		this.practices = practices;
	}

	public long getMaxResults()
	{
		return maxResults;
	}

	public void setMaxResults(final long maxResults)
	{
		this.maxResults = maxResults;
	}

	public Coordinate getCenter()
	{
		return center;
	}

	public void setCenter(final Coordinate center)
	{
		this.center = center;
	}


}
