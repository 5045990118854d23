/*
 * Serializable id and name pair for a physician. Both strings start null and are stored without
 * checks or trimming.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class Physician implements Serializable {

	private static final long serialVersionUID = -89255304239089121L;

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
