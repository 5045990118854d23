/*
 * Serializable snapshot of one user's enrollment state: an id, a localization string, one root
 * contract, further contracts, and a set of app contexts. Each app context in turn groups apps
 * with contracts. Fields are filled through setters, and both sets start out empty.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class EnrollmentContext implements Serializable {

	private static final long serialVersionUID = 2788016595417055314L;

	private String cgmId;
	private String localization;
	/**
	 * Null until set; no constructor argument fills it.
	 */
	private EnrolledContract rootContract;
	
	/**
	 * AppContext does not override equals or hashCode, so this set removes duplicates only when
	 * the very same instance is added twice.
	 */
	private Set<AppContext> appContexts = new HashSet<AppContext>();

	/**
	 * Holds contracts other than the root one; nothing here stops the root contract from also
	 * being added.
	 */
	private Set<EnrolledContract> otherContracts = new HashSet<EnrolledContract>();

	public EnrollmentContext() {
		super();
	}
	
	public String getCgmId() {
		return cgmId;
	}

	public void setCgmId(String cgmId) {
		this.cgmId = cgmId;
	}

	public String getLocalization() {
		return localization;
	}

	public void setLocalization(String localization) {
		this.localization = localization;
	}

	public EnrolledContract getRootContract() {
		return rootContract;
	}

	public void setRootContract(EnrolledContract rootContract) {
		this.rootContract = rootContract;
	}

	public Set<AppContext> getAppContexts() {
		return appContexts;
	}

	public void setAppContexts(Set<AppContext> appContexts) {
		this.appContexts = appContexts;
	}

	public Set<EnrolledContract> getOtherContracts() {
		return otherContracts;
	}

	public void setOtherContracts(Set<EnrolledContract> otherContracts) {
		this.otherContracts = otherContracts;
	}
	
	
}
