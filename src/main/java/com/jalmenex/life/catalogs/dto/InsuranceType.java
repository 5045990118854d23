package com.jalmenex.life.catalogs.dto;

/**
 * Simple string catalog entry for properly representing the insurance type in an insurance master data etc.
 * 
 */
public class InsuranceType extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = -2142843345368867808L;

    /**
     * Flag that describes the insurance type itself as public or private.
     */
    private boolean privateInsurance = false;

    /**
     * Getter for privateInsurance.
     * 
     * @return <code>true</code> if the insurance is for private payment otherwise <code>false</code>.
     */
    public boolean isPrivateInsurance() {
        return this.privateInsurance;
    }

    /**
     * Setter for privateInsurance.
     * 
     * @param privateInsurance
     *            The value to be set.
     */
    public void setPrivateInsurance(final boolean privateInsurance) {
        this.privateInsurance = privateInsurance;
    }
}
