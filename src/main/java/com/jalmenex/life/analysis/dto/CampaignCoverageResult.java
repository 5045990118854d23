/*
 * Serializable result bean reporting, per tenant, a coverage count and any error messages
 * collected while computing it.
 */
package com.jalmenex.life.analysis.dto;

import java.io.Serializable;
import java.util.List;

public class CampaignCoverageResult implements Serializable {

	private static final long serialVersionUID = -1759160699195378056L;

	private String tenant;
	/**
	 * A primitive long, so it reads zero until set.
	 */
	private long coverage;
	/**
	 * No default list is created, so callers must handle null before the setter runs.
	 */
	private List<String> errors;

	public String getTenant() {
		return tenant;
	}

	public void setTenant(String tenant) {
		this.tenant = tenant;
	}

	public long getCoverage() {
		return coverage;
	}

	public void setCoverage(long coverage) {
		this.coverage = coverage;
	}


	public List<String> getErrors() {
		return errors;
	}

	public void setErrors(List<String> errors) {
		this.errors = errors;
	}
}
