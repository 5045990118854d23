package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * The AidAgency is one generalisation of the term 'Beihilfe'. Current aid agencies are:
 * </p>
 * <p>
 * <i>Bund, Bremen, Nordrhein-Westfalen, Hessen, Baden-Würrtemberg, Rheinland-Pfalz, Niedersachsen, Thüringen,
 * Sachsen, Sachsen-Anhalt</i>
 * </p>
 *
 */
public class AidAgency extends CatalogEntry {

	/** The default serial version ID. */
	private static final long serialVersionUID = -3862586973103394396L;

	/**
	 * Flag to indicate whether a printed version of the invoice needs to be send to the service. <code>true</code>, if a
	 * printed version of the invoice needs to be send to the service, otherwise <code>false</code>.
	 */
	private boolean printRequired;

	/** The identifier of the submission channel to use to transmit documents to the service. */
	private String submissionChannel;

	private String email;

	/**
	 * Creates a new {@link AidAgency} object.
	 */
	public AidAgency() {
		super();
	}

	/**
	 * Creates a new {@link AidAgency} object.
	 *
	 * @param aidAgencyIdentifier
	 *            The identifier of the aid agency.
	 */
	public AidAgency(final String aidAgencyIdentifier) {
		super();
		setCode(aidAgencyIdentifier);
	}

	/**
	 * Returns the flag to indicate whether a printed version of the medical document needs to be send to the service.
	 *
	 * @return True, if a printed version of the invoice needs to be send to the service, otherwise false.
	 */
	public boolean isPrintRequired() {
		return this.printRequired;
	}

	/**
	 * Sets the flag to indicate whether a printed version of the medical document needs to be send to the aid agency.
	 *
	 * @param printRequired
	 *            True, if a printed version of the invoice needs to be send to the service, otherwise false.
	 */
	public void setPrintRequired(final boolean printRequired) {
		this.printRequired = printRequired;
	}

	/**
	 * Gets the identifier of the submission channel to use to transmit documents to the service. Typical values for this
	 * Identifier are FTP, EMAIL or FAX.
	 *
	 * @return The identifier of the submission channel to use to transmit documents to the service.
	 */
	public String getSubmissionChannel() {
		return this.submissionChannel;
	}

	/**
	 * Sets the identifier of the submission channel to use to transmit documents to the service. Typical values for this
	 * Identifier are FTP, EMAIL or FAX.
	 *
	 * @param submissionChannel
	 *            The identifier of the submission channel to use to transmit documents to the service.
	 */
	public void setSubmissionChannel(final String submissionChannel) {
		this.submissionChannel = submissionChannel;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(final String mail) {
		this.email = mail;
	}


}
