/*
 * Describes a filter on a named field through a from bound, a to bound and a list of values, all
 * kept as strings.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;
import java.util.List;

public class SearchFilter implements Serializable {
    private static final long serialVersionUID = 1129543249991858535L;

    private String field;
    /**
     * From and to are strings, so any ordering or parsing into dates or numbers is left to the
     * code that reads them; either may be null.
     */
    private String from;
    private String to;
    private List<String> values;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
