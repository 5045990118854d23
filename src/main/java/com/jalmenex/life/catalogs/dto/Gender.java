package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Entry of the gender catalog, with the salutation and the greeting used for a person of this gender.
 * </p>
 * 
 */
public class Gender extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = 6473061325366018846L;

    /** The salutation of a person of this gender. */
    private String salutation;

    /** The greeting of a person of this gender. */
    private String greeting;

    /**
     * Getter for the salutation.
     * 
     * @return The salutation of a person of this gender.
     */
    public String getSalutation() {
        return this.salutation;
    }

    /**
     * Setter for the salutation.
     * 
     * @param salutation
     *            The salutation of a person of this gender.
     */
    public void setSalutation(final String salutation) {
        this.salutation = salutation;
    }

    /**
     * Getter for the greeting.
     * 
     * @return The greeting of a person of this gender.
     */
    public String getGreeting() {
        return this.greeting;
    }

    /**
     * Setter for the greeting.
     * 
     * @param greeting
     *            The greeting of a person of this gender.
     */
    public void setGreeting(final String greeting) {
        this.greeting = greeting;
    }
}
