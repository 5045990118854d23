package com.jalmenex.life.catalogs.dto;

import java.io.Serializable;

/**
 * <p>
 * A catalog of entries.
 * </p>
 * 
 */
public class Catalog implements Serializable {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = 1905336453212931790L;

    /** The code system (name) of the catalog. */
    private String codesystem;

    /**
     * Getter for the code system.
     * 
     * @return The code system (name) of the catalog.
     */
    public String getCodesystem() {
        return this.codesystem;
    }

    /**
     * Setter for the code system.
     * 
     * @param codesystem
     *            The code system (name) of the catalog.
     */
    public void setCodesystem(final String codesystem) {
        this.codesystem = codesystem;
    }
}
