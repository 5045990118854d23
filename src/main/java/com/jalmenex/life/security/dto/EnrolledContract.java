/*
 * Serializable record of one contract a user is enrolled in: identity fields, enrollment and
 * termination times, the inviting institution, and the sets of confirmed documents and associated
 * apps. All state is reached through getters and setters with no checks. The only conversion is
 * the base-module flag, which stores a primitive behind Boolean accessors. The class does not
 * override equals or hashCode, so the HashSets that hold these objects elsewhere compare them by
 * identity.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;

public class EnrolledContract implements Serializable {

	private static final long serialVersionUID = -8958775289391991415L;

	private String pcmtId;
	private String identifier;
	private String name;
	private String version;
	/**
	 * Kept as a primitive so it is never null, even though its accessors take and return Boolean.
	 */
	private boolean contractBaseModule;

	private DateTime dateOfEnrollment;
	private String invitingInstitutionId;
	private DateTime terminatesAt;
	/**
	 * Both collection fields start as empty sets, but their setters can replace them with null.
	 */
	private Set<ConfirmedContractDocument> contractDocuments = new HashSet<ConfirmedContractDocument>();
	private Set<UsedPartnerApp> associatedApps = new HashSet<UsedPartnerApp>();
	
	public EnrolledContract() {
		super();
	}

	public String getPcmtId() {
		return pcmtId;
	}

	public void setPcmtId(String pcmtId) {
		this.pcmtId = pcmtId;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Autoboxes the primitive, so the result is always TRUE or FALSE and never null.
	 */
	public Boolean getContractBaseModule() {
		return contractBaseModule;
	}

	/**
	 * Both null and FALSE store false; only TRUE stores true. For example,
	 * setContractBaseModule(null) followed by getContractBaseModule() returns FALSE.
	 */
	public void setContractBaseModule(Boolean contractBaseModule) {
		this.contractBaseModule = Boolean.TRUE.equals(contractBaseModule);
	}

	public DateTime getDateOfEnrollment() {
		return dateOfEnrollment;
	}

	public void setDateOfEnrollment(DateTime dateOfEnrollment) {
		this.dateOfEnrollment = dateOfEnrollment;
	}

	public DateTime getTerminatesAt() {
		return terminatesAt;
	}

	public void setTerminatesAt(DateTime terminatesAt) {
		this.terminatesAt = terminatesAt;
	}

	public String getInvitingInstitutionId() {
		return invitingInstitutionId;
	}

	public void setInvitingInstitutionId(String invitingInstitutionId) {
		this.invitingInstitutionId = invitingInstitutionId;
	}

	/**
	 * Returns the stored set itself, so adding to it changes this contract's documents directly.
	 */
	public Set<ConfirmedContractDocument> getContractDocuments() {
		return contractDocuments;
	}

	public void setContractDocuments(Set<ConfirmedContractDocument> contractDocuments) {
		this.contractDocuments = contractDocuments;
	}

	public Set<UsedPartnerApp> getAssociatedApps() {
		return associatedApps;
	}

	public void setAssociatedApps(Set<UsedPartnerApp> associatedApps) {
		this.associatedApps = associatedApps;
	}

}
