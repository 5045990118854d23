package com.jalmenex.life.catalogs.dto;

import com.jalmenex.life.common.dto.AbstractCatalogEntry;

/**
 * <p>
 * Base of all entries of a catalog: the entry is identified by its code within a version of its catalog.
 * </p>
 * 
 */
public class CatalogEntry extends AbstractCatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = -2788096274012329021L;

    /** The id of the entry. */
    private String id;

    /** The code of the entry within its catalog. */
    private String code;

    /** The name (description) of the entry. */
    private String name;

    /** The id of the catalog of the entry. */
    private String catalogId;

    /** The version of the catalog of the entry. */
    private String catalogVersion;

    /**
     * Getter for the id.
     * 
     * @return The id of the entry.
     */
    public String getId() {
        return this.id;
    }

    /**
     * Setter for the id.
     * 
     * @param id
     *            The id of the entry.
     */
    public void setId(final String id) {
        this.id = id;
    }

    /**
     * Getter for the code.
     * 
     * @return The code of the entry within its catalog.
     */
    public String getCode() {
        return this.code;
    }

    /**
     * Setter for the code.
     * 
     * @param code
     *            The code of the entry within its catalog.
     */
    public void setCode(final String code) {
        this.code = code;
    }

    /**
     * Getter for the name.
     * 
     * @return The name (description) of the entry.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Setter for the name.
     * 
     * @param name
     *            The name (description) of the entry.
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Getter for the catalog id.
     * 
     * @return The id of the catalog of the entry.
     */
    public String getCatalogId() {
        return this.catalogId;
    }

    /**
     * Setter for the catalog id.
     * 
     * @param catalogId
     *            The id of the catalog of the entry.
     */
    public void setCatalogId(final String catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * Getter for the catalog version.
     * 
     * @return The version of the catalog of the entry.
     */
    public String getCatalogVersion() {
        return this.catalogVersion;
    }

    /**
     * Setter for the catalog version.
     * 
     * @param catalogVersion
     *            The version of the catalog of the entry.
     */
    public void setCatalogVersion(final String catalogVersion) {
        this.catalogVersion = catalogVersion;
    }
}
