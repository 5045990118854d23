/*
 * Pairs a search term with the list of field names to search it in; both are plain properties, and
 * the list is held by reference and may be null.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;
import java.util.List;

public class SearchTerm implements Serializable {
    private static final long serialVersionUID = 1787570552863250971L;

    private String term;
    private List<String> fieldsToSearch;

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public List<String> getFieldsToSearch() {
        return fieldsToSearch;
    }

    public void setFieldsToSearch(List<String> fieldsToSearch) {
        this.fieldsToSearch = fieldsToSearch;
    }
}
