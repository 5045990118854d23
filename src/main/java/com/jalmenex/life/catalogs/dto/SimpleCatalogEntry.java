package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Represents an entry of a simple catalog. Usually the catalog has only a number as code and a description.
 * </p>
 * 
 */
public class SimpleCatalogEntry extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = -444271764212576972L;
}
