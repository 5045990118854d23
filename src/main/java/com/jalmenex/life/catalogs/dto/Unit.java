package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Representation of a lab unit. The String-value of the enum must be synchronized with the content of the reference catalog
 * {@link CatalogIdentifier#UNIT}.
 * </p>
 * 
 */
public class Unit extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = 8041021469527411L;
}
