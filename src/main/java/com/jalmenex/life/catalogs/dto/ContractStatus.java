package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Represents the status of a contract. The String-value of the status must be synchronized with the content of the reference
 * catalog {@link CatalogIdentifier#CONTRACTSTATUS}.
 * </p>
 * 
 */
public class ContractStatus extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = 1435615265565635540L;
}
