package com.jalmenex.life.catalogs.dto;

/**
 * Entry of the catalog of standard appointment types.
 */
public class StandardAppointmentType extends CatalogEntry {

    private static final long serialVersionUID = -1673457959711919587L;
}
