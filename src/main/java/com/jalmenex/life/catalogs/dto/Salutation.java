package com.jalmenex.life.catalogs.dto;

import com.jalmenex.life.common.dto.GenderType;

/**
 * <p>
 * Entry of a saluation catalog.
 * </p>
 * 
 */
public class Salutation extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = -3141858771582151832L;

    /**
     * Gender ID associated with this salutation.
     */
    private GenderType gender;

    /**
     * Gets the gender code.
     * 
     * @return The gender code.
     */
    public GenderType getGender() {
        return this.gender;
    }

    /**
     * Sets a gender.
     * 
     * @param gender
     *            New gender code.
     */
    public void setGender(final GenderType gender) {
        this.gender = gender;
    }

}
