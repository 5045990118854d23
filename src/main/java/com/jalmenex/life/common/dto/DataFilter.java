/*
 * Serializable bean wrapping a list of filter strings; the list is stored and returned by
 * reference and stays null until set.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;
import java.util.List;

public class DataFilter implements Serializable {
    private static final long serialVersionUID = -3867766523246304951L;

    private List<String> filter;

    public List<String> getFilter() {
        return filter;
    }

    public void setFilter(List<String> filter) {
        this.filter = filter;
    }
}
