package com.jalmenex.life.catalogs.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * {@code DiagnosisSearchResult} RO for simple serializing.
 * 
 */
public class DiagnosisSearchResult implements Serializable {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 6454019122577844246L;

    /** Found catalog entries. */
    private List<Diagnosis> catalogEntries = new ArrayList<Diagnosis>();

    /**
     * Getter for catalogEntries.
     * 
     * @return The catalog entries.
     */
    public List<Diagnosis> getCatalogEntries() {
        return this.catalogEntries;
    }

    /**
     * Setter for catalogEntries.
     * 
     * @param catalogEntries
     *            Entries to catalog to be set.
     */
    public void setCatalogEntries(final List<Diagnosis> catalogEntries) {
        this.catalogEntries = catalogEntries;
    }
}
