/*
 * Serializable holder for one identifier string, read and written through a plain getter and
 * setter pair.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;

public class ExternalIdentification implements Serializable {

	private static final long serialVersionUID = 4025874988435163380L;

	private String cgmId;

	public String getCgmId() {
		return cgmId;
	}

	public void setCgmId(String cgmId) {
		this.cgmId = cgmId;
	}
}
