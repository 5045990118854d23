/*
 * Describes one calendar slot at a LocalTime: a minimum duration, five boxed booleans that allow
 * bookings, and two string sets for flags and appointment types. Each field starts with a value,
 * so a new slot reads 0, false and empty sets, not null. The setters can still put null in any of
 * them.
 */
package com.jalmenex.life.appointment.dto.sas;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.LocalTime;

/**
 *
 *
 * This class represents the calendar slots in SAS 
 */
public class SASCalendarSlot implements Serializable {
	private static final long serialVersionUID = -3274132826615982560L;
	private LocalTime time;
	/**
	 * Starts at 0 and not null, so callers can unbox it safely until setMinDuration(null) is
	 * called.
	 */
	private Integer minDuration = 0;
	/**
	 * The five allow-fields are boxed Booleans that start at false. Unboxing one throws if a
	 * setter has stored null.
	 */
	private Boolean allowVideoAppointments = false;
	private Boolean allowOnsiteAppointments = false;
	private Boolean allowSASBooking = false;
	private Boolean allowPROBooking = false;
	private Boolean allowPublicBookable = false;
	/**
	 * HashSet keeps no order, and a duplicate string is stored only once.
	 */
	private Set<String> flags = new HashSet<String>();
	private Set<String> appointmentTypes = new HashSet<String>();
	
	
	public LocalTime getTime() {
		return time;
	}
	public void setTime(LocalTime time) {
		this.time = time;
	}
	public Integer getMinDuration() {
		return minDuration;
	}
	public void setMinDuration(Integer minDuration) {
		this.minDuration = minDuration;
	}
	public Boolean getAllowVideoAppointments() {
		return allowVideoAppointments;
	}
	public void setAllowVideoAppointments(Boolean allowVideoAppointments) {
		this.allowVideoAppointments = allowVideoAppointments;
	}
	public Boolean getAllowOnsiteAppointments() {
		return allowOnsiteAppointments;
	}
	public void setAllowOnsiteAppointments(Boolean allowOnsiteAppointments) {
		this.allowOnsiteAppointments = allowOnsiteAppointments;
	}
	public Boolean getAllowSASBooking() {
		return allowSASBooking;
	}
	public void setAllowSASBooking(Boolean allowSASBooking) {
		this.allowSASBooking = allowSASBooking;
	}
	public Boolean getAllowPROBooking() {
		return allowPROBooking;
	}
	public void setAllowPROBooking(Boolean allowPROBooking) {
		this.allowPROBooking = allowPROBooking;
	}
	public Boolean getAllowPublicBookable() {
		return allowPublicBookable;
	}
	public void setAllowPublicBookable(Boolean allowPublicBookable) {
		this.allowPublicBookable = allowPublicBookable;
	}
	public Set<String> getFlags() {
		// Returns the live set and not a copy, so a change made by the caller shows in this slot.
		return flags;
	}
	public void setFlags(Set<String> flags) {
		this.flags = flags;
	}
	/**
	 * @return the appointmentTypes
	 */
	public Set<String> getAppointmentTypes() {
		// Returns the live set, in the same way as getFlags.
		return appointmentTypes;
	}
	/**
	 * @param appointmentTypes the appointmentTypes to set
	 */
	public void setAppointmentTypes(Set<String> appointmentTypes) {
		this.appointmentTypes = appointmentTypes;
	}
		
}
