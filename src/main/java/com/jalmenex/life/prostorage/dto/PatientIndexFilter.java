/*
 * Criteria for listing patient index entries by a modification-time lower bound and institution,
 * with optional ordering.
 */
package com.jalmenex.life.prostorage.dto;

import org.joda.time.DateTime;

public class PatientIndexFilter {

	/**
	 * This field and institutionId are package-private, reachable directly from this package.
	 */
	DateTime modifiedOnAfter;
	
	String institutionId;
	
	/**
	 * Boxed and unset by default, so readers get null, true or false.
	 */
	private Boolean orderByModifiedOnDesc;

	public DateTime getModifiedOnAfter() {
		return modifiedOnAfter;
	}

	public void setModifiedOnAfter(DateTime modifiedOnAfter) {
		this.modifiedOnAfter = modifiedOnAfter;
	}
	
	public String getInstitutionId(){
		return institutionId;
	}
	
	public void setInstitutionId(String institutionId){
		this.institutionId = institutionId;
	}

	public void setOrderByModifiedOnDesc(Boolean order) {
		this.orderByModifiedOnDesc = order;
	}
	
	public Boolean getOrderByModifiedOnDesc() {
		return orderByModifiedOnDesc;
	}
	
}
