/*
 * Serializable wrapper that returns a client's contracts as one list; the setter keeps the
 * caller's list reference, and the field stays null until set.
 */
package com.jalmenex.life.contract.dto;

import java.io.Serializable;
import java.util.List;

public class SupportClientContractDetailsResult implements Serializable {

	private static final long serialVersionUID = -7123801631986983840L;
	private List<Contract> patientContracts;

	public List<Contract> getPatientContracts() {
		return patientContracts;
	}

	public void setPatientContracts(List<Contract> patientContracts) {
		this.patientContracts = patientContracts;
	}
}
