/*
 * Serializable setting that carries only an id string, null until setId is called.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;

public class TwoFactorAuthSetting implements Serializable {

	private static final long serialVersionUID = -3740394964121834106L;

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
