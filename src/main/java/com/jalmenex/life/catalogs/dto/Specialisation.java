package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Represents the specialization of an expert, hitherto only used for medical experts. Codes of those specializations relate
 * to the reference catalog {@link CatalogIdentifier#SPECIALISATION}
 * </p>
 * 
 */
public class Specialisation extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = -8554925277245050438L;
}
