/*
 * Serializable value with three strings: a label, an external token, and an onboarding URL.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;

public class Invitation implements Serializable {

	private static final long serialVersionUID = -6917824583909059455L;

	private String label;
	private String externalToken;
	private String onboardingUrl;
	
	/**
	 * No-argument constructor, so all three fields stay null until their setters are called.
	 */
	public Invitation() {
	}
	
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getExternalToken() {
		return externalToken;
	}

	public void setExternalToken(String externalToken) {
		this.externalToken = externalToken;
	}

	public String getOnboardingUrl() {
		return onboardingUrl;
	}

	public void setOnboardingUrl(String onboardingUrl) {
		this.onboardingUrl = onboardingUrl;
	}

}
