/*
 * Serializable pairing of two CalendarView maps keyed by string: one holds institution proposals
 * and the other physician proposals. Both maps start null and are stored and returned by
 * reference.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;
import java.util.Map;

public class CalendarViewHolder implements Serializable {

	private static final long serialVersionUID = -5868939966025159374L;
	/**
	 * The runtime Map and its CalendarView values must be Serializable, or serializing this holder
	 * fails.
	 */
	private Map<String, CalendarView> institutionProposals;
	private Map<String, CalendarView> physicianProposals;

	public Map<String, CalendarView> getInstitutionProposals() {
		return institutionProposals;
	}

	public void setInstitutionProposals(final Map<String, CalendarView> institutionProposals) {
		this.institutionProposals = institutionProposals;
	}

	public Map<String, CalendarView> getPhysicianProposals() {
		return physicianProposals;
	}

	public void setPhysicianProposals(final Map<String, CalendarView> physicianProposals) {
		this.physicianProposals = physicianProposals;
	}

}
