package com.jalmenex.life.common.dto;

import java.io.Serializable;

/**
 * Base of the wrappers of one page of a list of objects.
 */
public abstract class AbstractListPaginationWrapper implements Serializable {

    private static final long serialVersionUID = -987824643126313830L;

    /**
     * Empties the wrapper; subclasses empty their wrapped list.
     */
    public void clear() {
    }
}
