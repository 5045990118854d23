package com.jalmenex.life.common.dto;

import java.io.Serializable;

/**
 * Base of the entries of a catalog.
 */
public abstract class AbstractCatalogEntry implements Serializable {

    private static final long serialVersionUID = 3508884052116928622L;
}
