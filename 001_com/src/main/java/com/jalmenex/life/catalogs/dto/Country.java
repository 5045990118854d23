/*
 * Holds one country entry of a catalog. To the inherited code it adds a long name, the ISO 3166
 * three-letter and three-digit codes, a currency code and a further identifier, all as plain
 * strings read and written through accessors.
 */
package com.jalmenex.life.catalogs.dto;

public class Country extends CatalogEntry {

	private static final long serialVersionUID = -3794277134754154802L;

	private String longName;

	private String iso3166Alpha3Code;
	/**
	 * Because this is a String, a three-digit code such as "040" keeps its leading zero.
	 */
	private String iso3166Num3Code;

	private String currencyCode;

	private String gkvIdentifier;

	/**
	 * Leaves every field of this class null.
	 */
	public Country() {
	}

	/**
	 * Sets only the inherited code, through the CatalogEntry setter, and leaves the other fields
	 * null until they are set.
	 */
	public Country(final String code) {
		this.setCode(code);
	}

	public String getLongName() {
		return longName;
	}

	public void setLongName(final String longName) {
		this.longName = longName;
	}

	public String getIso3166Alpha3Code() {
		return iso3166Alpha3Code;
	}

	public void setIso3166Alpha3Code(final String iso3166Alpha3Code) {
		this.iso3166Alpha3Code = iso3166Alpha3Code;
	}

	public String getIso3166Num3Code() {
		return iso3166Num3Code;
	}

	public void setIso3166Num3Code(final String iso3166Num3Code) {
		this.iso3166Num3Code = iso3166Num3Code;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(final String currencyCode) {
		this.currencyCode = currencyCode;
	}

	/**
	 * @return Contains the Identifier used by
	 *         the german health insurance companies
	 */
	public String getGkvIdentifier() {
		return gkvIdentifier;
	}

	/**
	 * @param gkvIdentifier Sets the Identifier used by
	 *         the german health insurance companies
	 */
	public void setGkvIdentifier(final String gkvIdentifier) {
		this.gkvIdentifier = gkvIdentifier;
	}

}
