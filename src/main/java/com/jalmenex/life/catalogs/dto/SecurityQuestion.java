package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Represents a security question for the users. The String-value enum of the features must be synchronized with the content
 * of the reference catalog {@link CatalogIdentifier#SECURITYQUESTIONS}.
 * </p>
 * 
 */
public class SecurityQuestion extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = 2319647907621579530L;
}
