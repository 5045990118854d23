package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Representation of a dosage form. The String-value of the enum must be synchronized with the content of the reference
 * catalog {@link CatalogIdentifier#DOSAGEFORM}.
 * </p>
 * 
 */
public class DosageForm extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = -7354487852631505030L;
}
