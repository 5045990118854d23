package com.jalmenex.life.client.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class Reference2 {

    @JacksonXmlProperty(localName = "re", isAttribute = true)
    protected String reference;

    @JacksonXmlProperty(localName = "su", isAttribute = true)
    protected String subject;

    @JacksonXmlProperty(localName = "q", isAttribute = true)
    protected String quality;

    /**
     * Gets the value of the reference property.
     *
     */
    public String getReference() {
        return reference;
    }

    /**
     * Sets the value of the reference property.
     *
     */
    public void setReference(String value) {
        this.reference = value;
    }

    /**
     * Gets the value of the subject property.
     *
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Sets the value of the subject property.
     *
     */
    public void setSubject(String value) {
        this.subject = value;
    }

    /**
     * Gets the value of the quality property.
     *
     */
    public String getQuality() {
        return quality;
    }

    /**
     * Sets the value of the quality property.
     *
     */
    public void setQuality(String value) {
        this.quality = value;
    }

}
