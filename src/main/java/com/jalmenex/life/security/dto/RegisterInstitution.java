/*
 * Extends RegisterParticipant with institution-specific registration fields, kept in a mutable
 * serializable bean. The long constructor fills this class's own fields directly and hands the
 * remaining values to the parent's setters.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;
import java.util.Collection;

public class RegisterInstitution extends RegisterParticipant implements Serializable {
	/**
	 * Changing this value makes streams written with the current value unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String vxInstitutionUid;
	private String regInstVxNumber;
	private String actingPrimarySystem;
	/**
	 * Boxed, so null is possible next to true and false, and unboxing null throws.
	 */
	private Boolean organization;
	private String organizationCgmId;
	private String responsiblePerson;

	public RegisterInstitution() {
	}

	/**
	 * The registrationCode argument lands in regInstVxNumber, while confirmationCode, region and
	 * actingSamClient go through RegisterParticipant setters; responsiblePerson is left null for a
	 * later setter.
	 */
	public RegisterInstitution(String vxInstitutionUid, String confirmationCode, String registrationCode,
			String actingPrimarySystem, String region, String actingSamClient, Boolean organization, String organizationCgmId,
			Collection<ContractModuleEnrollment> contractModuleEnrollments) {
		this.vxInstitutionUid = vxInstitutionUid;
		this.regInstVxNumber = registrationCode;
		this.actingPrimarySystem = actingPrimarySystem;
		this.organization = organization;
		this.organizationCgmId = organizationCgmId;
		this.setConfirmationCode(confirmationCode);
		this.setRegion(region);
		this.setActingSamClient(actingSamClient);
		// A null collection skips the parent setter, so the parent keeps whatever value it already
		// held instead of being overwritten with null.
		if (contractModuleEnrollments != null) {
			this.setContractModuleEnrollments(contractModuleEnrollments);
		}
	}

	public String getVxInstitutionUid() {
		return vxInstitutionUid;
	}

	public void setVxInstitutionUid(String vxInstitutionUid) {
		this.vxInstitutionUid = vxInstitutionUid;
	}

	public String getRegInstVxNumber() {
		return regInstVxNumber;
	}

	public void setRegInstVxNumber(String regInstVxNumber) {
		this.regInstVxNumber = regInstVxNumber;
	}

	public String getActingPrimarySystem() {
		return actingPrimarySystem;
	}

	public void setActingPrimarySystem(String actingPrimarySystem) {
		this.actingPrimarySystem = actingPrimarySystem;
	}

	public Boolean getOrganization() {
		return organization;
	}

	public void setOrganization(Boolean organization) {
		this.organization = organization;
	}

	public String getOrganizationCgmId() {
		return organizationCgmId;
	}

	public void setOrganizationCgmId(String organizationCgmId) {
		this.organizationCgmId = organizationCgmId;
	}

	public String getResponsiblePerson() {
		return responsiblePerson;
	}

	public void setResponsiblePerson(String responsiblePerson) {
		this.responsiblePerson = responsiblePerson;
	}
}
