package com.jalmenex.life.client.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class Text2 {

    @JacksonXmlProperty(localName = "t", isAttribute = true)
    protected String text;

    @JacksonXmlProperty(localName = "x", isAttribute = true)
    protected String extra;

    /**
     * Gets the value of the text property.
     *
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the value of the text property.
     *
     */
    public void setText(String value) {
        this.text = value;
    }

    /**
     * Gets the value of the extra property.
     *
     */
    public String getExtra() {
        return extra;
    }

    /**
     * Sets the value of the extra property.
     *
     */
    public void setExtra(String value) {
        this.extra = value;
    }

}
