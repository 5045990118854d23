package com.jalmenex.life.catalogs.dto;

/**
 * Entry of a catalog containing currency data.
 * 
 */
public class Currency extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = -5817577562227710414L;

    /** The international symbol. */
    private String symbol;

    /** The number of minor units (e. g. Cent). */
    private Integer minorUnits;

    /**
     * Gets the symbol.
     * 
     * @return The symbol.
     */
    public String getSymbol() {
        return this.symbol;
    }

    /**
     * Sets a symbol.
     * 
     * @param symbol
     *            New symbol.
     */
    public void setSymbol(final String symbol) {
        this.symbol = symbol;
    }

    /**
     * Gets minor units.
     * 
     * @return Minor units.
     */
    public Integer getMinorUnits() {
        return this.minorUnits;
    }

    /**
     * Sets minor units.
     * 
     * @param minorUnits
     *            New minor units.
     */
    public void setMinorUnits(final Integer minorUnits) {
        this.minorUnits = minorUnits;
    }
}
