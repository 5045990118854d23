/*
 * Serializable pair of an id and a name for a role listed in ProUserInstitutionData.roles; both
 * strings start null.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;

public class ProUserRole implements Serializable {

	private static final long serialVersionUID = -3204272045896793075L;
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
