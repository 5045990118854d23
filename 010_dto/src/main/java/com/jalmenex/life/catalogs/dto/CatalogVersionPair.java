package com.jalmenex.life.catalogs.dto;

import java.io.Serializable;

/**
 * Catalog and one of its versions.
 */
public class CatalogVersionPair implements Serializable {

    private static final long serialVersionUID = -5821460758386156588L;
}
