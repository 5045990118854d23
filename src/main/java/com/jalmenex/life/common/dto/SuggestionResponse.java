/*
 * Holds one field name and the suggestion strings for it, so one instance covers one field; the
 * list is kept by reference and may be null until set.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;
import java.util.List;

public class SuggestionResponse implements Serializable {

    private static final long serialVersionUID = -616317115146026394L;

    private String field;
    private List<String> suggestions;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public List<String> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
    }
}
