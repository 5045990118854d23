package com.jalmenex.life.catalogs.dto;

/**
 * Entry of the gender catalog.
 */
public class Gender extends CatalogEntry {

    private static final long serialVersionUID = -6613996987220152999L;
}
