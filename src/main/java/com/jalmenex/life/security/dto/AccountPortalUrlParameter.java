package com.jalmenex.life.security.dto;

/**
 * Confidential parameters passed to the account portal in the fragment of its URL.
 */
public enum AccountPortalUrlParameter {
	DECRYPTION_KEY("decryptionKey"),
	OTP_TOKEN("otpToken");

	private final String name;

	AccountPortalUrlParameter(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
