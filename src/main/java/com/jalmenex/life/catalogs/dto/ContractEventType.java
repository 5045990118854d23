package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Representation of a contract event type. The String-value of the enum must be synchronized with the content of the
 * reference catalog {@link CatalogIdentifier#CONTRACTEVENTTYPE}.
 * </p>
 * 
 */
public class ContractEventType extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = -4055504387212904352L;
}
