/*
 * Serializable set of criteria for selecting appointment wishes: ids, cgm uids, states to include
 * and exclude, pseudos, a creation cutoff and an institution key flag. Every criterion starts
 * null. Each setter stores the caller's reference without copying it, so later changes to a passed
 * collection show through the getters.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;
import java.util.Collection;

import org.joda.time.DateTime;

@Deprecated
public class AppointmentWishFilter implements Serializable
{
	/**
	 * Fixed serialization id; changing it stops previously serialized filters from deserializing.
	 */
	private static final long serialVersionUID = 1301771226301613839L;

	private Collection<String> ids;
	private Collection<String> cgmUids;
	private Collection<AppointmentWishState> states;
	private Collection<AppointmentWishState> notStates;
	/**
	 * byte[] elements use identity equality, so contains or a Set cannot match two arrays with
	 * equal bytes.
	 */
	private Collection<byte[]> pseudos;
	/**
	 * A Joda-Time DateTime, which carries a time zone along with the instant.
	 */
	private DateTime createdOnAfter;
	/**
	 * A boxed Boolean, so it has three values: null, true and false.
	 */
	private Boolean hasSymmetricKeyInstitution;


	public void setIds(final Collection<String> ids)
	{
		this.ids = ids;
	}

	public Collection<String> getIds()
	{
		return ids;
	}

	public Collection<String> getCgmUids()
	{
		return cgmUids;
	}

	public void setCgmUids(final Collection<String> cgmUids)
	{
		this.cgmUids = cgmUids;
	}

	public Collection<AppointmentWishState> getStates()
	{
		return states;
	}

	public void setStates(final Collection<AppointmentWishState> states)
	{
		this.states = states;
	}

	public Collection<AppointmentWishState> getNotStates()
	{
		return notStates;
	}

	public void setNotStates(final Collection<AppointmentWishState> notStates)
	{
		this.notStates = notStates;
	}

	public Collection<byte[]> getPseudos()
	{
		return pseudos;
	}

	public void setPseudos(final Collection<byte[]> pseudos)
	{
		this.pseudos = pseudos;
	}

	public DateTime getCreatedOnAfter()
	{
		return createdOnAfter;
	}

	public void setCreatedOnAfter(final DateTime createdOnAfter)
	{
		this.createdOnAfter = createdOnAfter;
	}

	public Boolean getHasSymmetricKeyInstitution()
	{
		return hasSymmetricKeyInstitution;
	}

	public void setHasSymmetricKeyInstitution(final Boolean hasSymmetricKeyInstitution)
	{
		this.hasSymmetricKeyInstitution = hasSymmetricKeyInstitution;
	}
}
