/*
 * Serializable pair of an id and a string-to-string property map; the setter keeps the caller's
 * map reference, so later changes to that map show through getProperties.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;
import java.util.Map;

public class InstitutionConfig implements Serializable {

	private static final long serialVersionUID = 4104442877874263244L;

	private String id;
	private Map<String, String> properties;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}
}
