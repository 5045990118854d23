/*
 * Holds four criteria collections, for patient uids, institution ids, request states and request
 * contexts, plus a distinct flag. Each collection starts as an empty list and is never replaced.
 * Its setter appends to it rather than overwriting, so values from repeated calls add up.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Composite filter object that is used to filter matching requests
 */
public class MatchingRequestFilter implements Serializable {
	
	private static final long serialVersionUID = -6537270246791830123L;
	/**
	 * Because these lists are created here and never reassigned, the getters never return null.
	 */
	private Collection<String> patientUids = new ArrayList<String>();
	private Collection<String> institutionIds = new ArrayList<String>();
	private Collection<MatchingRequestState> requestStates = new ArrayList<MatchingRequestState>();
	private Collection<MatchingRequestContext> requestContexts = new ArrayList<MatchingRequestContext>();
	/**
	 * False unless setDistinct(true) is called.
	 */
	private boolean distinct;
	
	
	/**
	 * Returns the live list, so a caller that adds to it changes this filter.
	 */
	public Collection<String> getPatientUids() {
		return patientUids;
	}
	
	
	/**
	 * Appends rather than replaces: setPatientUids([a]) then setPatientUids([b]) leaves [a, b],
	 * and duplicates are kept because the list is an ArrayList. Null is ignored and leaves the
	 * list unchanged. The other three collection setters behave the same.
	 */
	public void setPatientUids(Collection<String> values) {
		if (values != null) {
			patientUids.addAll(values);
		}
	}

	public Collection<String> getInstitutionIds() {
		return institutionIds;
	}
	
	public void setInstitutionIds(Collection<String> values) {
		if (values != null) {
			institutionIds.addAll(values);
		}
	}
	
	public Collection<MatchingRequestState> getRequestStates() {
		return requestStates;
	}
	
	public void setRequestStates(Collection<MatchingRequestState> values) {
		if (values != null) {
			requestStates.addAll(values);
		}
	}
	
	public Collection<MatchingRequestContext> getRequestContexts() {
		return requestContexts;
	}
	
	public void setRequestContexts(Collection<MatchingRequestContext> values) {
		if (values != null) {
			requestContexts.addAll(values);
		}
	}
	
	public boolean isDistinct() {
		return distinct;
	}
	
	public void setDistinct(boolean distinct) {
		this.distinct = distinct;
	}	
}
