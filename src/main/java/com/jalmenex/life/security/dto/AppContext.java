/*
 * Serializable holder that pairs a set of partner apps with a set of enrolled contracts, passing
 * each set in and out by reference.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class AppContext implements Serializable {

	private static final long serialVersionUID = 7368568852043892056L;
	
	/**
	 * Starts null, unlike contracts, which starts as an empty set, so callers must check before
	 * iterating.
	 */
	private Set<UsedPartnerApp> apps;
	private Set<EnrolledContract> contracts = new HashSet<EnrolledContract>();
	
	public AppContext() {
		super();
	}

	public Set<UsedPartnerApp> getApps() {
		return apps;
	}

	public void setApps(Set<UsedPartnerApp> apps) {
		this.apps = apps;
	}

	public Set<EnrolledContract> getContracts() {
		return contracts;
	}

	public void setContracts(Set<EnrolledContract> contracts) {
		this.contracts = contracts;
	}

	
}
