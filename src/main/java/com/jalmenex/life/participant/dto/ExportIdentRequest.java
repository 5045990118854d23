/*
 * Serializable request that carries an ExternalIdentType, a start DateTime and a page size, each
 * with a plain getter and setter.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;

import org.joda.time.DateTime;

public class ExportIdentRequest implements Serializable {

	private static final long serialVersionUID = -803307133129517943L;
	
	/**
	 * These fields are package-private, so classes in this package can read or set them without
	 * the accessors.
	 */
	ExternalIdentType identType;
	
	DateTime fromDate;
	
	/**
	 * Stays 0 until setPageSize is called.
	 */
	int pageSize;
	
	public ExternalIdentType getIdentType() {
		return identType;
	}
	public void setIdentType(ExternalIdentType identType) {
		this.identType = identType;
	}
	public DateTime getFromDate() {
		return fromDate;
	}
	public void setFromDate(DateTime fromDate) {
		this.fromDate = fromDate;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	

	
}
