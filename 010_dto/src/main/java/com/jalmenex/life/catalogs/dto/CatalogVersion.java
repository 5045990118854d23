package com.jalmenex.life.catalogs.dto;

import java.io.Serializable;

/**
 * Version of a catalog.
 */
public class CatalogVersion implements Serializable {

    private static final long serialVersionUID = -8790860845396439537L;
}
