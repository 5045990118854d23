package com.jalmenex.life.client.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class Header {

    @JacksonXmlProperty(localName = "lanr", isAttribute = true)
    protected String code;

    @JacksonXmlProperty(localName = "idf", isAttribute = true)
    protected String identifier;

    @JacksonXmlProperty(localName = "kik", isAttribute = true)
    protected String kind;

    @JacksonXmlProperty(localName = "n", isAttribute = true)
    protected String name;

    @JacksonXmlProperty(localName = "s", isAttribute = true)
    protected String state;

    @JacksonXmlProperty(localName = "z", isAttribute = true)
    protected String zone;

    @JacksonXmlProperty(localName = "c", isAttribute = true)
    protected String category;

    @JacksonXmlProperty(localName = "p", isAttribute = true)
    protected String position;

    @JacksonXmlProperty(localName = "e", isAttribute = true)
    protected String extent;

    @JacksonXmlProperty(localName = "t", isAttribute = true)
    protected String type;

    /**
     * Gets the value of the lanr property.
     *
     */
    public String getCode() {
        return code;
    }

    /**
     * Sets the value of the lanr property.
     *
     */
    public void setCode(String value) {
        this.code = value;
    }

    /**
     * Gets the value of the idf property.
     *
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Sets the value of the idf property.
     *
     */
    public void setIdentifier(String value) {
        this.identifier = value;
    }


    /**
     * Gets the value of the kik property.
     *
     */
    public String getKind() {
        return kind;
    }

    /**
     * Sets the value of the kik property.
     *
     */
    public void setKind(String value) {
        this.kind = value;
    }

    /**
     * Gets the value of the n property.
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the n property.
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the s property.
     *
     */
    public String getState() {
        return state;
    }

    /**
     * Sets the value of the s property.
     */
    public void setState(String value) {
        this.state = value;
    }

    /**
     * Gets the value of the z property.
     *
     */
    public String getZone() {
        return zone;
    }

    /**
     * Sets the value of the z property.
     *
     */
    public void setZone(String value) {
        this.zone = value;
    }

    /**
     * Gets the value of the c property.
     *
     */
    public String getCategory() {
        return category;
    }

    /**
     * Sets the value of the c property.
     *
     */
    public void setCategory(String value) {
        this.category = value;
    }

    /**
     * Gets the value of the p property.
     *
     */
    public String getPosition() {
        return position;
    }

    /**
     * Sets the value of the p property.
     *
     */
    public void setPosition(String value) {
        this.position = value;
    }

    /**
     * Gets the value of the e property.
     *
     */
    public String getExtent() {
        return extent;
    }

    /**
     * Sets the value of the e property.
     *
     */
    public void setExtent(String value) {
        this.extent = value;
    }

    /**
     * Gets the value of the t property.
     *
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the t property.
     *
     */
    public void setType(String value) {
        this.type = value;
    }

}
