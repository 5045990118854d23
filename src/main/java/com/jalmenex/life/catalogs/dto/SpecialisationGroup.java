package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Represents a group of expert specializations to reduce the amount of different specializations. Codes of those
 * specializations relate to the reference catalog {@link CatalogIdentifier#SPECIALISATION}
 * </p>
 * 
 */
public class SpecialisationGroup extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = 9097777676881644882L;
}
