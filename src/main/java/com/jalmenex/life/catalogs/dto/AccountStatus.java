package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Represents the status of an platform user account. The String-value er code of the status enum must be
 * synchronized with the content of the reference catalog {@link CatalogIdentifier#ACCOUNTSTATUS}.
 * </p>
 *
 */
public class AccountStatus extends CatalogEntry {

	/** The default serial version ID. */
	private static final long serialVersionUID = -7964399546632251411L;
}
