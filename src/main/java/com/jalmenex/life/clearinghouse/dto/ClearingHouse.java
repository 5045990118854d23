/*
 * Extends the shared organization model with one free-form text field for sub clearing houses,
 * read and written through a plain getter and setter pair.
 */
package com.jalmenex.life.clearinghouse.dto;

import com.jalmenex.life.shared.cdm.Organization;

/**
 * clearing house data transfer object
 * 
 * 
 */
public class ClearingHouse extends Organization {

    private static final long serialVersionUID = 8987343325804409792L;

    /** sub clearing houses **/
    private String subClearingHouses;

    /**
     * getter
     * 
     * 
     */
    public String getSubClearingHouses() {
        return subClearingHouses;
    }

    /**
     * setter
     * 
     * 
     */
    public void setSubClearingHouses(final String subClearingHouses) {
        // Stored as given with no checks, so null is accepted.
        this.subClearingHouses = subClearingHouses;
    }

}
