package com.jalmenex.life.catalogs.dto;

import java.io.Serializable;

/**
 * <p>
 * A version of a catalog.
 * </p>
 * 
 */
public class CatalogVersion implements Serializable {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = -5270417432297961470L;

    /** The version. */
    private String version;

    /** The OID of the code system of this version. */
    private String codeSystemOid;

    /**
     * Getter for the version.
     * 
     * @return The version.
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * Setter for the version.
     * 
     * @param version
     *            The version.
     */
    public void setVersion(final String version) {
        this.version = version;
    }

    /**
     * Getter for the OID of the code system.
     * 
     * @return The OID of the code system of this version.
     */
    public String getCodeSystemOid() {
        return this.codeSystemOid;
    }

    /**
     * Setter for the OID of the code system.
     * 
     * @param codeSystemOid
     *            The OID of the code system of this version.
     */
    public void setCodeSystemOid(final String codeSystemOid) {
        this.codeSystemOid = codeSystemOid;
    }
}
