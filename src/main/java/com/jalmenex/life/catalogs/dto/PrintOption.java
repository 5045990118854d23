package com.jalmenex.life.catalogs.dto;

/**
 * The different valid print options. Defines <em>if</em> a print form is required and <em>how</em> a print document is send to
 * the AidAgency.
 *
 */
public enum PrintOption {
	/** Original document required (e. g. original invoice from physician). */
	ORIGINAL("original vom Arzt", true),

	/** Digital print version required. */
	PRINT("Kopie der Arztrechnung", true),

	/** Send scanned medical document by E-Mail to AidAgency. */
	EMAIL("Rechnungskopie per Mail an Beihilfe", false),

	/** Convert medical document into digital document and provide by submission portal. */
	DIGITAL("digitaler Leistungsantrag inkl. Kopie als Anhang", false),

	/** Send printed medical document by AidAgency own submission portal. */
	PORTAL("eigenes Web-Portal für die Einreichung", false);

	private final boolean printRequired;
	private final String description;

	/**
	 * Creates a new {@link PrintOption} object.
	 *
	 * @param description
	 *            the description
	 * @param printRequired
	 *            Flag to indicate whether a printed version of the medical document needs to be send to the AidAgency
	 */
	private PrintOption(final String description, final boolean printRequired) {
		this.description = description;
		this.printRequired = printRequired;
	}

	/**
	 * Gets the description.
	 *
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Returns the flag to indicate whether a printed version of the medical document needs to be send to the AidAgency.
	 *
	 * @return True, if a printed version of the invoice needs to be send to the service, otherwise false.
	 */
	public boolean isPrintRequired() {
		return this.printRequired;
	}
}
