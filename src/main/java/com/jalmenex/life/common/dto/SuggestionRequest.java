/*
 * Lists the field names for which suggestions are requested; the list is stored and returned by
 * reference without copying.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;
import java.util.List;

public class SuggestionRequest implements Serializable {

    private static final long serialVersionUID = 3217564377669782272L;

    private List<String> fields;

    public List<String> getFields() {
        return fields;
    }

    public void setFields(List<String> fields) {
        this.fields = fields;
    }
}
