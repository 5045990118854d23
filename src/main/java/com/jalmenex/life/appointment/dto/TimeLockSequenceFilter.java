/*
 * Filter given by two id collections, institutionIds and physicianIds. The class only stores them.
 * How null, empty or combined collections are applied is left to the code that uses the filter.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;
import java.util.Collection;

public class TimeLockSequenceFilter implements Serializable {

	private static final long serialVersionUID = 1327756844113616438L;

	private Collection<String> institutionIds;
	private Collection<String> physicianIds;

	public Collection<String> getInstitutionIds() {
		return institutionIds;
	}

	public void setInstitutionIds(Collection<String> institutionIds) {
		this.institutionIds = institutionIds;
	}

	public Collection<String> getPhysicianIds() {
		return physicianIds;
	}

	public void setPhysicianIds(Collection<String> physicianIds) {
		this.physicianIds = physicianIds;
	}
}
