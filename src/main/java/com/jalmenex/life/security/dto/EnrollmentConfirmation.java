/*
 * Serializable request carrying the identifier of the contract a user wants to join, the list of
 * documents they confirmed, and two opt-in flags. It can be built empty and filled by setters, or
 * built with the identifier and document list in one call.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EnrollmentConfirmation implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String identifierOfDesiredCMT;

	/**
	 * Both opt-ins stay false unless set, including when the three-argument constructor is used.
	 */
	private boolean acceptNewsletter;
	private boolean acceptSurvey;
	/**
	 * Replaced by whatever list the three-argument constructor or the setter receives, so a null
	 * argument makes getConfirmedDocuments return null.
	 */
	private List<String> confirmedDocuments = new ArrayList<String>();
	
	public EnrollmentConfirmation() {
		super();
	}

	public EnrollmentConfirmation(String identifierOfDesiredCMT, List<String> confirmedDocuments,
			String cgmUserName) {
		super();
		this.identifierOfDesiredCMT = identifierOfDesiredCMT;
		// Keeps the caller's list reference, so later changes the caller makes to that list show
		// up here.
		this.confirmedDocuments = confirmedDocuments;
	}

	public String getIdentifierOfDesiredCMT() {
		return identifierOfDesiredCMT;
	}

	public void setIdentifierOfDesiredCMT(String identifierOfDesiredCMT) {
		this.identifierOfDesiredCMT = identifierOfDesiredCMT;
	}

	public boolean isAcceptNewsletter() {
		return acceptNewsletter;
	}

	public void setAcceptNewsletter(boolean acceptNewsletter) {
		this.acceptNewsletter = acceptNewsletter;
	}

	public boolean isAcceptSurvey() {
		return acceptSurvey;
	}

	public void setAcceptSurvey(boolean acceptSurvey) {
		this.acceptSurvey = acceptSurvey;
	}

	public List<String> getConfirmedDocuments() {
		return confirmedDocuments;
	}

	public void setConfirmedDocuments(List<String> confirmedDocuments) {
		this.confirmedDocuments = confirmedDocuments;
	}

}
