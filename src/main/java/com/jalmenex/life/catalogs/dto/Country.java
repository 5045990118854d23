package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * The {@link Country} class represents a single country.
 * </p>
 * 
 */
public class Country extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = -3794277134754154802L;

    /** The full-API name of the country. Showed as descriptioon. */
    private String longName;

    /** The country code according to the specification {@code iso3166-alpha-3-code}. */
    private String iso3166Alpha3Code;

    /** The country code according to the specification {@code iso3166-num-3-code}. */
    private String iso3166Num3Code;

    /** The 3-letter currency-code like {@code EUR} for Europe. */
    private String currencyCode;

    /** The country-specific identifier which is used for GKV. */
    private String gkvIdentifier;

    /**
     * Creates an empty country object.
     */
    public Country() {
        super();
    }

    /**
     * Sets the passed identifier to the new country element. This identifier must be a code value like {@code 76} or
     * {@code 56}.
     * 
     * @param countryIdentifier
     *            The id of the country
     */
    public Country(final String countryIdentifier) {
        setCode(countryIdentifier);
    }

    /**
     * Getter for currency code.
     * 
     * @return The 3-letter currency-code like {@code EUR} for Europe.
     */
    public String getCurrencyCode() {
        return this.currencyCode;
    }

    /**
     * Setter for currency code.
     * 
     * @param currencyCode
     *            The 3-letter currency-code like {@code EUR} for Europe.
     */
    public void setCurrencyCode(final String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Getter for the country-specific identifier which is used for GKV.
     * 
     * @return the gkvIdentifier.
     */
    public String getGkvIdentifier() {
        return this.gkvIdentifier;
    }

    /**
     * Setter for country-specific identifier which is used for GKV.
     * 
     * @param gkvIdentifier
     *            The country-specific identifier which is used for GKV.
     */
    public void setGkvIdentifier(final String gkvIdentifier) {
        this.gkvIdentifier = gkvIdentifier;
    }

    /**
     * Getter for full-API name of the country.
     * 
     * @return The longName.
     */
    public String getLongName() {
        return this.longName;
    }

    /**
     * Setter for full-API name of the country. Showed as descriptioon.
     * 
     * @param name
     *            The full {@code longName}.
     */
    public void setLongName(final String name) {
        this.longName = name;
    }

    /**
     * Getter for the country code according to iso3166-alpha-3-code specification.
     * 
     * @return the iso3166Alpha3Code.
     */
    public String getIso3166Alpha3Code() {
        return this.iso3166Alpha3Code;
    }

    /**
     * Setter for the country code according to iso3166-alpha-3-code specification.
     * 
     * @param iso3 The {@code iso3166Alpha3Code}.
     */
    public void setIso3166Alpha3Code(final String iso3) {
        this.iso3166Alpha3Code = iso3;
    }

    /**
     * Getter for country code according to the specification {@code iso3166-num-3-code}.
     * 
     * @return the iso3166Num3Code.
     */
    public String getIso3166Num3Code() {
        return this.iso3166Num3Code;
    }

    /**
     * Setter for country code according to the specification {@code iso3166-num-3-code}.
     * 
     * @param iso3 The {@code iso3166Num3Code}.
     */
    public void setIso3166Num3Code(final String iso3) {
        this.iso3166Num3Code = iso3;
    }
}
