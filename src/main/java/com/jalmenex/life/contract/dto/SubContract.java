/*
 * Adds a module number string to the fields inherited from AbstractContract, stored and returned
 * unchanged.
 */
package com.jalmenex.life.contract.dto;

public class SubContract extends AbstractContract {

	private static final long serialVersionUID = -2970550304190581293L;

	private String moduleNumber;

	public String getModuleNumber() {
		return moduleNumber;
	}

	public void setModuleNumber(String moduleNumber) {
		this.moduleNumber = moduleNumber;
	}
}
