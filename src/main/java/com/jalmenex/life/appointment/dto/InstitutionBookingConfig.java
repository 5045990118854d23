/*
 * Groups an institution's physicians, locations and appointment types into one serializable
 * object. Each is a plain Collection with no order or uniqueness rule imposed here. Setters keep
 * the given references and getters return them, so callers share the same collections.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;
import java.util.Collection;

public class InstitutionBookingConfig implements Serializable {

	private static final long serialVersionUID = 718716827972286363L;

	private Collection<Physician> physicians;
	private Collection<Location> locations;
	private Collection<AppointmentType> appointmentTypes;

	public Collection<Physician> getPhysicians() {
		return physicians;
	}

	public void setPhysicians(Collection<Physician> physicians) {
		this.physicians = physicians;
	}

	public Collection<Location> getLocations() {
		return locations;
	}

	public void setLocations(Collection<Location> locations) {
		this.locations = locations;
	}

	public Collection<AppointmentType> getAppointmentTypes() {
		return appointmentTypes;
	}

	public void setAppointmentTypes(Collection<AppointmentType> appointmentTypes) {
		this.appointmentTypes = appointmentTypes;
	}
}
