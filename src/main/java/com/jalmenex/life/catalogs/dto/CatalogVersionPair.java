package com.jalmenex.life.catalogs.dto;

import java.io.Serializable;

/**
 * <p>
 * A catalog together with one of its versions.
 * </p>
 * 
 */
public class CatalogVersionPair implements Serializable {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = -5821460758386156588L;
}
