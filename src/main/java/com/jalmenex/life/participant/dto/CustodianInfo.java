/*
 * Serializable holder that pairs one cgmId with two string sets, custodians and custodian clients.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;
import java.util.Set;

public class CustodianInfo implements Serializable {
	
	private String cgmId;
	
	private Set<String> custodians;
	
	private Set<String> custodianClients;
	
	public String getCgmId() {
		return cgmId;
	}

	public void setCgmId(String cgmId) {
		this.cgmId = cgmId;
	}

	public Set<String> getCustodians() {
		return custodians;
	}

	/**
	 * Keeps the caller's set itself, with no copy and no null check, so later changes to that set
	 * show through getCustodians; setCustodianClients works the same way.
	 */
	public void setCustodians(Set<String> custodians) {
		this.custodians = custodians;
	}

	public Set<String> getCustodianClients() {
		return custodianClients;
	}

	public void setCustodianClients(Set<String> custodianClients) {
		this.custodianClients = custodianClients;
	}
}
