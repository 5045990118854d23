package com.jalmenex.life.resources.dto;

public enum Bucket {
	STAGE("stage"),
	INVENTORY("inventory"),
	INVOICE("invoice"),
	NEWS("news"),
	COMMUNICATION("communication"),
	QUESTIONNAIRE("questionnaire"),
	PRACTICE("practice"),
	SECURITY("security"),
	DIALOG("dialog"),
	/**
	 * RESOURCES is the only constant whose string is not its name in lower case.
	 */
	RESOURCES("webResources");
		
	private String name;
	
	private Bucket(String name) {
		this.name = name;
	}
	
	/**
	 * Returns the constructor's string, so RESOURCES prints as "webResources", while valueOf still
	 * expects the constant name.
	 */
	@Override
	public String toString() {
		return name;
	}
}
