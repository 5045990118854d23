/*
 * Serializable pair of a hash string and its WelnoRen tag, set only through the constructor
 * because no setters exist, so both stay fixed afterwards.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;

public class IdentHash implements Serializable {

	private static final long serialVersionUID = -6071502368264127203L;

	private String hash;
	private WelnoRen version;

	public IdentHash(String hash, WelnoRen version) {
		this.hash = hash;
		this.version = version;
	}

	public String getHash() {
		return hash;
	}

	public WelnoRen getVersion() {
		return version;
	}
}
