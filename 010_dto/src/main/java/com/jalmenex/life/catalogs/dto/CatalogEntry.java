package com.jalmenex.life.catalogs.dto;

import com.jalmenex.life.common.dto.AbstractCatalogEntry;

/**
 * Entry of a catalog.
 */
public class CatalogEntry extends AbstractCatalogEntry {

    private static final long serialVersionUID = -2788096274012329021L;
}
