/*
 * Serializable confirmation that pairs a username with a list of enrollment confirmations. The
 * list starts out empty rather than null.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatientEnrollmentConfirmation implements Serializable {

	private static final long serialVersionUID = -847500013387258535L;

	private String username;

	/**
	 * Initialized to an empty ArrayList, so getEnrolments returns a non-null list until
	 * setEnrolments replaces it, possibly with null.
	 */
	private List<EnrollmentConfirmation> enrolments = new ArrayList<EnrollmentConfirmation>();

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public List<EnrollmentConfirmation> getEnrolments() {
		return enrolments;
	}

	public void setEnrolments(List<EnrollmentConfirmation> enrolments) {
		this.enrolments = enrolments;
	}
}
