package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Class to represent the type of a communication endpoint. The value can be a general identifier of a communication type,
 * like <i>EMAIL</i> or <i>PHONE</i> but also a possible OID. If a type is not a standard catalog type, like a type given
 * by an OID, the type must extend this class.
 * </p>
 *
 */
public class CommunicationType extends CatalogEntry {

	/** The catalog code for e-mail. */
	public static final String CODE_EMAIL = "EMAIL";

	/** The Constant CATALOG_ID used to lookup in a LookupService. */
	public static final String CATALOG_ID = "CommunicationType_Id";
	/**
	 * The default serial version ID.
	 */
	private static final long serialVersionUID = -3794877134744154892L;

	/**
	 * Holds a pattern to validate a specific communication type.
	 *
	 * <p>
	 * An attribute with the regex for a communication address for the communication type.
	 * </p>
	 */
	private String pattern;

	private String validationError;

	/**
	 * Gets a pattern to validate a specific communication type.
	 *
	 * @return the pattern
	 */
	public String getPattern() {
		return this.pattern;
	}

	/**
	 * Sets a pattern to validate a specific communication type.
	 *
	 * @param pattern
	 *            the pattern to set
	 */
	public void setPattern(final String pattern) {
		this.pattern = pattern;
	}

	public String getValidationError() {
		return this.validationError;
	}

	public void setValidationError(final String validationError) {
		this.validationError = validationError;
	}

}
