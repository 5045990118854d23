/*
 * Serializable registration request: a confirmation code, a region, an acting client string and
 * the contract module enrollments; RegisterHcp extends it without adding fields.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;
import java.util.Collection;

public class RegisterParticipant implements Serializable {

	private static final long serialVersionUID = -3109664839156381188L;

	private String confirmationCode;
	private String region;
	private String actingSamClient;
	/**
	 * The collection passed to the setter is kept by reference, so later changes the caller makes
	 * to it are seen here; it may also be null.
	 */
	private Collection<ContractModuleEnrollment> contractModuleEnrollments;

	public String getConfirmationCode() {
		return confirmationCode;
	}

	public void setConfirmationCode(String confirmationCode) {
		this.confirmationCode = confirmationCode;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getActingSamClient() {
		return actingSamClient;
	}

	public void setActingSamClient(String actingSamClient) {
		this.actingSamClient = actingSamClient;
	}

	public Collection<ContractModuleEnrollment> getContractModuleEnrollments() {
		return contractModuleEnrollments;
	}

	public void setContractModuleEnrollments(Collection<ContractModuleEnrollment> contractModuleEnrollments) {
		this.contractModuleEnrollments = contractModuleEnrollments;
	}
}
