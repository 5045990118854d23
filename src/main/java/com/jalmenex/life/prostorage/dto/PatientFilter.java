/*
 * Criteria for selecting patients by ids, institution, exIds and deletion state; every field
 * except includeDeleted starts null.
 */
package com.jalmenex.life.prostorage.dto;

import java.util.Collection;

import org.joda.time.DateTime;

public class PatientFilter {

	private Collection<String> ids;
	private String institutionId;
	private Collection<String> exIds;
	/**
	 * Starts as false rather than null, but the setter accepts null, so readers of
	 * getIncludeDeleted must still handle null.
	 */
	private Boolean includeDeleted = false;
	private DateTime deletedOnAfter;

	public Collection<String> getIds() {
		return ids;
	}

	public void setIds(Collection<String> ids) {
		this.ids = ids;
	}

	public void setInstitutionId(String institutionId){
		this.institutionId = institutionId;
	}
	
	public String getInstitutionId(){
		return institutionId;
	}
	
	public Collection<String> getExIds() {
		return exIds;
	}

	public void setExIds(Collection<String> exIds) {
		this.exIds = exIds;
	}

	public void setIncludeDeleted(Boolean includeDeleted) {
		this.includeDeleted = includeDeleted;
	}

	public Boolean getIncludeDeleted() {
		return includeDeleted;
	}

	public DateTime getDeletedOnAfter() {
		return deletedOnAfter;
	}

	public void setDeletedOnAfter(DateTime deletedOnAfter) {
		this.deletedOnAfter = deletedOnAfter;
	}

	
}
