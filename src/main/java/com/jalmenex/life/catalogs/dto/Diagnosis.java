package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Represents a diagnosis. Possible category catalogs match the values of the enum {@link DiagnosisCatalog}.
 * </p>
 * 
 */
public class Diagnosis extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = 4228491703854702354L;
}
