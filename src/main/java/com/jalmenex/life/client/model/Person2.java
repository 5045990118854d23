package com.jalmenex.life.client.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class Person2 {

    @JacksonXmlProperty(localName = "g", isAttribute = true)
    protected String gender;

    @JacksonXmlProperty(localName = "f", isAttribute = true)
    protected String firstName;

    @JacksonXmlProperty(localName = "egk", isAttribute = true)
    protected String insuranceNumber;

    @JacksonXmlProperty(localName = "b", isAttribute = true)
    protected String birthName;

    @JacksonXmlProperty(localName = "s", isAttribute = true)
    protected String street;

    @JacksonXmlProperty(localName = "t", isAttribute = true)
    protected String title;

    @JacksonXmlProperty(localName = "v", isAttribute = true)
    protected String village;

    @JacksonXmlProperty(localName = "z", isAttribute = true)
    protected String zip;

    @JacksonXmlProperty(localName = "sd", isAttribute = true)
    protected String suffix;

    /**
     * Gets the value of the gender property.
     *
     */
    public String getGender() {
        return gender;
    }

    /**
     * Sets the value of the gender property.
     *
     */
    public void setGender(String value) {
        this.gender = value;
    }

    /**
     * Gets the value of the firstName property.
     *
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Sets the value of the firstName property.
     *
     */
    public void setFirstName(String value) {
        this.firstName = value;
    }

    /**
     * Gets the value of the insuranceNumber property.
     *
     */
    public String getInsuranceNumber() {
        return insuranceNumber;
    }

    /**
     * Sets the value of the insuranceNumber property.
     */
    public void setInsuranceNumber(String value) {
        this.insuranceNumber = value;
    }

    /**
     * Gets the value of the birthName property.
     *
     */
    public String getBirthName() {
        return birthName;
    }

    /**
     * Sets the value of the birthName property.
     * @param b b
     */
    public void setBirthName(String b) {
        this.birthName = b;
    }

    /**
     * Gets the value of the street property.
     *
     */
    public String getStreet() {
        return street;
    }

    /**
     * Sets the value of the street property.
     *
     */
    public void setStreet(String value) {
        this.street = value;
    }

    /**
     * Gets the value of the title property.
     *
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Gets the value of the village property.
     *
     */
    public String getVillage() {
        return village;
    }

    /**
     * Sets the value of the village property.
     */
    public void setVillage(String value) {
        this.village = value;
    }

    /**
     * Gets the value of the zip property.
     *
     */
    public String getZip() {
        return zip;
    }

    /**
     * Sets the value of the zip property.
     */
    public void setZip(String value) {
        this.zip = value;
    }

    /**
     * Gets the value of the suffix property.
     *
     */
    public String getSuffix() {
        return suffix;
    }

    /**
     * Sets the value of the suffix property.
     *
     */
    public void setSuffix(String value) {
        this.suffix = value;
    }

}
