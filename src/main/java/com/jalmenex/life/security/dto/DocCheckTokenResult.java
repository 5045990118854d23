/*
 * Serializable wrapper that carries a single token string, which may be null until set.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;

public class DocCheckTokenResult implements Serializable {

	private static final long serialVersionUID = 1562735367458348123L;

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
