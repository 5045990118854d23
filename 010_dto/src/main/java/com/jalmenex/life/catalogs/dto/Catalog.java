package com.jalmenex.life.catalogs.dto;

import java.io.Serializable;

/**
 * Catalog of entries.
 */
public class Catalog implements Serializable {

    private static final long serialVersionUID = -1447001195688434585L;
}
