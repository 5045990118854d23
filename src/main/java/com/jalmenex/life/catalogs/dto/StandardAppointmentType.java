package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Entry of the catalog of standard appointment types.
 * </p>
 * 
 */
public class StandardAppointmentType extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = -1673457959711919587L;
}
