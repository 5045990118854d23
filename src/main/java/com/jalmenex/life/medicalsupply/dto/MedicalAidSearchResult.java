/*
 * Serializable holder that pairs a list of medical aid entries with a separate maxResults count;
 * the count is set on its own and is never derived from the list size.
 */
package com.jalmenex.life.medicalsupply.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MedicalAidSearchResult implements Serializable {
    private static final long serialVersionUID = 454240185651508580L;

    /**
     * Starts as an empty list, so a new result reads as having no entries until the setter
     * replaces it.
     */
    private List<MedicalAidEntry> medicalAidEntries = new ArrayList<MedicalAidEntry>();

    private long maxResults;

    /**
     * @return the medicalAidEntries
     */
    public List<MedicalAidEntry> getMedicalAidEntries() {
        return this.medicalAidEntries;
    }

    /**
     * @param medicalAidEntries the medicalAidEntries to set
     */
    public void setMedicalAidEntries(final List<MedicalAidEntry> medicalAidEntries) {
        // Keeps the caller's list itself, so later changes to that list show through the getter.
        this.medicalAidEntries = medicalAidEntries;
    }

    /**
     * @return the maxResults
     */
    public long getMaxResults() {
        return this.maxResults;
    }

    /**
     * @param maxResults the maxResults to set
     */
    public void setMaxResults(final long maxResults) {
        this.maxResults = maxResults;
    }
}
