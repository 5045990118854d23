package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Representation of a contract event severity. The String-value of the enum must be synchronized with the content of the
 * reference catalog {@link CatalogIdentifier#CONTRACTEVENTSEVERITY}.
 * </p>
 * 
 */
public class ContractEventSeverity extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = 6633254084911471942L;
}
