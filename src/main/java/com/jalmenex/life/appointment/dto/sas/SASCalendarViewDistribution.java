/*
 * Ties a set of slots to one AppointmentLocation. The set starts empty and keeps the slots in the
 * order they were added.
 */
package com.jalmenex.life.appointment.dto.sas;

import com.jalmenex.life.appointment.dto.AppointmentLocation;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

public class SASCalendarViewDistribution implements Serializable {

	private static final long serialVersionUID = 3671642454183485120L;
	private AppointmentLocation location;
	/**
	 * SASCalendarSlot does not override equals or hashCode. So this set drops only the very same
	 * object, and never two slots that merely hold equal values.
	 */
	private Set<SASCalendarSlot> slots = new LinkedHashSet<SASCalendarSlot>();
	
	public AppointmentLocation getLocation() {
		return location;
	}
	public void setLocation(AppointmentLocation location) {
		this.location = location;
	}
	public Set<SASCalendarSlot> getSlots() {
		return slots;
	}
	public void setSlots(Set<SASCalendarSlot> slots) {
		this.slots = slots;
	}
	
	

}
