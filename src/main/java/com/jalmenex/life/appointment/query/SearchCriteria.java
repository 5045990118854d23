/*
 * Holds optional filters for an appointment query: physician, institution, type, a single date,
 * statuses and ids. It is a plain mutable holder with no starting values, so each field is null
 * until set. It does not implement Serializable.
 */
package com.jalmenex.life.appointment.query;

import java.util.Collection;

import org.joda.time.LocalDate;

public class SearchCriteria {

	private String physicianId;
	private String institutionId;
	private String type;
	private LocalDate date;
	/**
	 * Statuses are plain strings here, unlike the AppointmentStatus enum on Appointment2, so this
	 * class does not check their spelling.
	 */
	private Collection<String> statuses;
	private Collection<String> ids;
	
	public Collection<String> getIds() {
		return ids;
	}

	public void setIds(Collection<String> ids) {
		this.ids = ids;
	}

	public String getPhysicianId() {
		return physicianId;
	}

	public void setPhysicianId(String physicianId) {
		this.physicianId = physicianId;
	}

	public String getInstitutionId() {
		return institutionId;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public LocalDate getDate() {
		return date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}

	public Collection<String> getStatuses() {
		return statuses;
	}

	public void setStatuses(Collection<String> statuses) {
		this.statuses = statuses;
	}
	
	

}
