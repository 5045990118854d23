package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Representation of a drug info section. The String-value: er code of the enum must be synchronized with the content of the
 * reference catalog {@link CatalogIdentifier#DRUGINFOSECTIONTYPE}.
 * </p>
 * 
 */
public class DrugInfoSectionType extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = -1003365730043170728L;
}
