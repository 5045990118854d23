package com.jalmenex.life.catalogs.dto;

public class AidAgency extends CatalogEntry {
	private static final long serialVersionUID = -3862586973103394396L;
	private boolean printRequired;
	private String submissionChannel;
	private String email;

	public AidAgency() {
		super();
	}

	public AidAgency(String code) {
		this.setCode(code);
	}

	public boolean isPrintRequired() {
		return printRequired;
	}

	public void setPrintRequired(final boolean printRequired) {
		this.printRequired = printRequired;
	}

	public String getSubmissionChannel() {
		return submissionChannel;
	}

	public void setSubmissionChannel(final String submissionChannel) {
		this.submissionChannel = submissionChannel;
	}

	/**
	 * @return Contains the email address of the Aid agency referenced by this SW
	 *         catalog entry.
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email
	 *            Sets the email address of the Aid agency referenced by this SW
	 *            catalog entry.
	 */
	public void setEmail(final String email) {
		this.email = email;
	}
}
